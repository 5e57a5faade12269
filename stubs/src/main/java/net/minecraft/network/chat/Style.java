// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Style: a component's colour (the only style part the mod sets).
package net.minecraft.network.chat;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);
    private final TextColor color;

    private Style(TextColor color) { this.color = color; }

    /** getColor (null when unset) */
    public TextColor m_131135_() { return color; }

    /** withColor */
    public Style m_131148_(TextColor color) { return new Style(color); }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && (s.color == null ? color == null : s.color.equals(color));
    }

    @Override public int hashCode() { return color == null ? 0 : color.hashCode(); }

    @Override public String toString() { return "Style{color=" + color + "}"; }
}
