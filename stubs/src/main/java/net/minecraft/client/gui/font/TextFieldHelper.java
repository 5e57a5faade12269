// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.font.TextFieldHelper: edits a text owned elsewhere (getter/setter) at a cursor, checked by a validator.
package net.minecraft.client.gui.font;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class TextFieldHelper {
    private final Supplier<String> getter;
    private final Consumer<String> setter;
    private final Predicate<String> validator;
    private String seen;
    private int cursor;

    public TextFieldHelper(Supplier<String> getter, Consumer<String> setter, Supplier<String> clipboardGetter,
                           Consumer<String> clipboardSetter, Predicate<String> validator) {
        this.getter = getter;
        this.setter = setter;
        this.validator = validator;
    }

    /** The current text; when it changed behind our back (another page), the cursor goes to its end. */
    private String text() {
        String t = getter.get();
        if (!t.equals(seen)) {
            seen = t;
            cursor = t.length();
        }
        return t;
    }

    private void set(String t, int newCursor) {
        if (!validator.test(t)) return;
        setter.accept(t);
        seen = t;
        cursor = newCursor;
    }

    /** insertText at the cursor */
    public void m_95158_(String s) {
        String t = text();
        set(t.substring(0, cursor) + s + t.substring(cursor), cursor + s.length());
    }

    /** charTyped */
    public boolean m_95143_(char c) {
        if (c < ' ' || c == 127 || c == '\u00A7') return false;
        m_95158_(String.valueOf(c));
        return true;
    }

    /** keyPressed: backspace, delete, left, right, home, end */
    public boolean m_95145_(int key) {
        String t = text();
        switch (key) {
            case 259 -> { if (cursor > 0) set(t.substring(0, cursor - 1) + t.substring(cursor), cursor - 1); }
            case 261 -> { if (cursor < t.length()) set(t.substring(0, cursor) + t.substring(cursor + 1), cursor); }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(t.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = t.length();
            default -> { return false; }
        }
        return true;
    }
}
