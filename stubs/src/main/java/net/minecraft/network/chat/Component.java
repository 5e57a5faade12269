// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Component: chat text (literal or translated) with style and siblings.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: this part resolved (translation keys via en_us.json, with arguments) plus all siblings. */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** copy */
    MutableComponent m_6881_();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    /** empty */
    static MutableComponent m_237119_() { return new MutableComponent("", null, new Object[0]); }
}
