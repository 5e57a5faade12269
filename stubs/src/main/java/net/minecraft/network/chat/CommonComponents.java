// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.CommonComponents: shared button texts.
package net.minecraft.network.chat;

public final class CommonComponents {
    /** GUI_DONE */
    public static final Component f_130655_ = Component.m_237115_("gui.done");

    private CommonComponents() {}
}
