// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Font: a fixed-width font (6 px a character, 9 px a line) that measures and wraps text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int CHAR_WIDTH = 6;
    /** lineHeight */
    public final int f_92710_ = 9;

    /** A wrapped line of text; its toString is the text. */
    static final class Line implements FormattedCharSequence {
        final String text;

        Line(String text) { this.text = text; }

        @Override
        public String toString() { return text; }
    }

    /** Width of plain text; a section sign and the code after it take no room. */
    public int m_92895_(String s) {
        if (s == null) return 0;
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\u00A7') { i++; continue; }
            if (s.charAt(i) != '\n') w += CHAR_WIDTH;
        }
        return w;
    }

    /** width of a component */
    public int m_92852_(Component c) {
        return m_92895_(c.getString());
    }

    /** width of a wrapped line */
    public int m_92724_(FormattedCharSequence seq) {
        return m_92895_(String.valueOf(seq));
    }

    /** plainSubstrByWidth: the longest prefix that fits in maxWidth. */
    public String m_92834_(String s, int maxWidth) {
        int end = 0;
        while (end < s.length() && m_92895_(s.substring(0, end + 1)) <= maxWidth) end++;
        return s.substring(0, end);
    }

    /** wordWrapHeight */
    public int m_92920_(String s, int maxWidth) {
        return wrap(s, maxWidth).size() * f_92710_;
    }

    /** split: the component's text wrapped to maxWidth. */
    public List<FormattedCharSequence> m_92923_(Component c, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String line : wrap(c.getString(), maxWidth)) out.add(new Line(line));
        return out;
    }

    /** Breaks at newlines, then at the last space that keeps a line within maxWidth (or mid-word if none). */
    List<String> wrap(String s, int maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String para : s.split("\n", -1)) {
            String rest = para;
            while (m_92895_(rest) > maxWidth) {
                String fit = m_92834_(rest, maxWidth);
                if (fit.isEmpty()) fit = rest.substring(0, 1);
                int space = fit.lastIndexOf(' ');
                int cut = space > 0 ? space : fit.length();
                lines.add(rest.substring(0, cut));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            lines.add(rest);
        }
        return lines;
    }
}
