// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.components.EditBox: a one-line text field with a cursor, a maximum length and a change responder.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** getValue */
    public String m_94155_() { return value; }

    /** setValue: cut to the maximum length, cursor to the end */
    public void m_94144_(String text) {
        change(text.length() > maxLength ? text.substring(0, maxLength) : text);
        cursor = value.length();
    }

    /** setMaxLength */
    public void m_94199_(int max) {
        maxLength = max;
        if (value.length() > max) change(value.substring(0, max));
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    /** setHint */
    public void m_257771_(Component hint) { this.hint = hint; }

    /** setBordered */
    public void m_94182_(boolean bordered) {}

    /** setTextColor */
    public void m_94202_(int color) {}

    /** setTextColorUneditable */
    public void m_94205_(int color) {}

    /** canConsumeInput */
    public boolean m_94204_() { return f_93624_ && m_93696_(); }

    /** insertText at the cursor, as far as the maximum length allows */
    public void m_94164_(String text) {
        int room = maxLength - value.length();
        if (room <= 0) return;
        if (text.length() > room) text = text.substring(0, room);
        change(value.substring(0, cursor) + text + value.substring(cursor));
        cursor += text.length();
    }

    private void change(String text) {
        if (cursor > text.length()) cursor = text.length();
        // The responder is skipped when the text is unchanged, while Minecraft's setValue and
        // insertText call it on every set.
        if (text.equals(value)) return;
        value = text;
        if (responder != null) responder.accept(text);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || c < ' ' || c == 127 || c == '\u00A7') return false;
        m_94164_(String.valueOf(c));
        return true;
    }

    /** Backspace, delete, left, right, home and end. */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        // Only these six keys are handled, with no selection, clipboard or word jumps as
        // Minecraft's EditBox has.
        switch (key) {
            case 259 -> { if (cursor > 0) { cursor--; change(value.substring(0, cursor) + value.substring(cursor + 1)); } }
            case 261 -> { if (cursor < value.length()) change(value.substring(0, cursor) + value.substring(cursor + 1)); }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // A click puts the cursor at the end here, not at the clicked character as in Minecraft.
        cursor = value.length();
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        String shown = value.isEmpty() && hint != null && !m_93696_() ? "(" + hint.getString() + ")" : value;
        RenderSystem.record("editbox: " + shown + (m_93696_() ? " [focused]" : ""));
    }
}
