// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.MutableComponent: a component that can take siblings and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;       // literal text, or null for a translation
    private final String key;        // translation key, or null
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** setStyle */
    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    @Override public Style m_7383_() { return style; }

    @Override public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, key, args.clone());
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    private String ownText() {
        return text != null ? text : format(Language.m_128107_().m_6834_(key), args);
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    /** %s takes the next argument, %N$s the N-th, %% is a percent sign; a broken pattern is shown as is. */
    static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%') { out.append(c); continue; }
            int j = i + 1;
            if (j < pattern.length() && pattern.charAt(j) == '%') { out.append('%'); i = j; continue; }
            int idx = -1;
            int k = j;
            while (k < pattern.length() && Character.isDigit(pattern.charAt(k))) k++;
            if (k > j && k + 1 < pattern.length() && pattern.charAt(k) == '$' && pattern.charAt(k + 1) == 's') {
                idx = Integer.parseInt(pattern.substring(j, k)) - 1;
                i = k + 1;
            } else if (j < pattern.length() && pattern.charAt(j) == 's') {
                idx = next++;
                i = j;
            } else {
                return pattern;
            }
            if (idx < 0 || idx >= args.length) return pattern;
            Object a = args[idx];
            out.append(a instanceof Component comp ? comp.getString() : String.valueOf(a));
        }
        return out.toString();
    }

    /**
     * Gives literal{text} or translation{key, args} followed by the siblings; Minecraft's own text
     * is laid out differently and also shows a style that is not empty.
     */
    @Override public String toString() {
        return (text != null ? "literal{" + text + "}" : "translation{" + key + ", " + Arrays.toString(args) + "}")
                + (siblings.isEmpty() ? "" : " + " + siblings);
    }
}
