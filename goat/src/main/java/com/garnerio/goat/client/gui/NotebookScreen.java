/*
 * Edits the text pages of a notebook item in a book-style screen. Pages are copied from the stack
 * on open and edited in memory one page at a time through a TextFieldHelper bound to the current
 * page. On m_7379_ they are written back both to the server, with a NotebookSavePacket, and into
 * the local stack. pageIndex is the cursor read by the helper's getter and setter, the page
 * buttons and the renderer, so it must stay a valid index into pages. frameTick only drives the
 * cursor blink.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.item.NotebookItem;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.NotebookSavePacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.font.TextFieldHelper;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class NotebookScreen extends Screen {
    private static final ResourceLocation BOOK_TEX =
            new ResourceLocation("goatalliance", "textures/gui/notebook_book.png");
    private static final int BOOK_W = 192, BOOK_H = 192;

    private final ItemStack stack;
    private final InteractionHand hand;
    private final List<String> pages;
    private int pageIndex;
    private TextFieldHelper pageEdit;
    private int frameTick;

    public NotebookScreen(ItemStack stack, InteractionHand hand) {
        super(Component.m_237115_("item.goatalliance.notebook"));
        this.stack = stack;
        this.hand = hand;
        this.pages = new ArrayList<>(NotebookItem.getPages(stack));
        // Guarantees at least one page, so pageIndex 0 is valid for the helper and the renderer.
        if (pages.isEmpty()) pages.add("");
        this.pageIndex = 0;
    }

    @Override
    protected void m_7856_() {
        m_169413_();
        int cx = f_96543_ / 2;
        // Both bottom buttons only call m_7379_, so either one leads to the same save.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(cx - 100, 200, 98, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("book.finalizeButton"), b -> m_7379_())
                .m_252987_(cx + 2, 200, 98, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> turnPage(-1))
                .m_252987_(cx - 96, 172, 20, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> turnPage(1))
                .m_252987_(cx + 76, 172, 20, 20).m_253136_());
        // Every edit goes through this filter. Text is accepted only if it is under 1024
        // characters and m_92920_ at width 120 gives at most 128.
        pageEdit = new TextFieldHelper(
                this::getCurrentPageText, this::setCurrentPageText,
                this::getClipboard, this::setClipboard,
                s -> s.length() < 1024 && f_96547_.m_92920_(s, 120) <= 128);
    }

    private String getCurrentPageText() { return pages.get(pageIndex); }

    private void setCurrentPageText(String s) { pages.set(pageIndex, s); }

    private String getClipboard() {
        return f_96541_ != null ? f_96541_.f_91068_.m_90876_() : "";
    }

    private void setClipboard(String s) {
        if (f_96541_ != null) f_96541_.f_91068_.m_90911_(s);
    }

    /**
     * Moving back stops at the first page. Moving forward past the last page appends a blank page
     * unless NotebookItem.MAX_PAGES is reached. For example, with 3 pages at index 2, dir +1 adds
     * a fourth page and moves to index 3.
     */
    private void turnPage(int dir) {
        int next = pageIndex + dir;
        if (next < 0) return;
        if (next >= pages.size()) {
            if (pages.size() >= NotebookItem.MAX_PAGES) return;
            pages.add("");
        }
        pageIndex = next;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        frameTick++;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key 256 calls m_7379_ before the helper sees it, so that key saves instead of editing.
        if (key == 256) {
            m_7379_();
            return true;
        }
        if (pageEdit.m_95145_(key)) return true;
        // Keys 257 and 335 insert a line break, once the helper has declined the key.
        if (key == 257 || key == 335) {
            pageEdit.m_95158_("\n");
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        if (pageEdit.m_95143_(c)) return true;
        return super.m_5534_(c, mods);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        m_280273_(g);
        int left = (f_96543_ - BOOK_W) / 2;
        int top = 2;
        g.m_280163_(BOOK_TEX, left, top, 0.0F, 0.0F, BOOK_W, BOOK_H, 256, 256);
        String indicator = Component.m_237110_("book.pageIndicator",
                pageIndex + 1, pages.size()).getString();
        int indW = f_96547_.m_92895_(indicator);
        g.m_280056_(f_96547_, indicator, left - indW + BOOK_W - 44, top + 16, 0x1A1A1A, false);
        String text = getCurrentPageText();
        List<FormattedCharSequence> lines = f_96547_.m_92923_(Component.m_237113_(text), 116);
        int ty = top + 32;
        for (int i = 0; i < lines.size() && i < 14; i++) {
            g.m_280649_(f_96547_, lines.get(i), left + 36, ty, 0x1A1A1A, false);
            ty += 9;
        }
        // Blinks the cursor: visible for 6 ticks, hidden for 6.
        if ((frameTick / 6) % 2 == 0) {
            // The cursor is drawn after the last visible line, spanning that line's 9-pixel row.
            // For example, with 3 lines lastY is top + 59, and the cursor sits at the width of the
            // third line.
            int lastY = top + 32 + Math.min(lines.size(), 14) * 9;
            if (lines.isEmpty()) lastY = top + 32;
            int cx = left + 36 + (lines.isEmpty() ? 0 : f_96547_.m_92724_(
                    lines.get(Math.min(lines.size(), 14) - 1)));
            g.m_280509_(cx, lastY - 9, cx + 1, lastY, 0xFF1A1A1A);
        }
        super.m_88315_(g, mx, my, partial);
    }

    @Override
    public void m_7379_() {
        // Drops trailing empty pages but always keeps one. For example, ["a", "", ""] becomes
        // ["a"], while [""] is kept.
        while (pages.size() > 1 && pages.get(pages.size() - 1).isEmpty()) {
            pages.remove(pages.size() - 1);
        }
        ModNetwork.CHANNEL.sendToServer(
                new NotebookSavePacket(hand == InteractionHand.MAIN_HAND, pages));
        // Also updates the local stack, so the copy on this side matches what was sent.
        NotebookItem.setPages(stack, pages);
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() { return false; }
}
