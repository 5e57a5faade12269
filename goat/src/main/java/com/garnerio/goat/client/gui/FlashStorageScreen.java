/*
 * Lays out and draws a container screen with a grid of slot frames, nine to a row, above a
 * three-row player inventory and a hotbar. The grid has one frame per slot reported by the menu.
 * The constructor reads that count once and sizes the panel from it. The drawing and label methods
 * reuse ghostSlots and ghostRows, so the grid, the inventory offset and the slot-count label all
 * follow that one count.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.menu.FlashStorageMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class FlashStorageScreen extends AbstractContainerScreen<FlashStorageMenu> {

    /**
     * Every slot frame is drawn from offset (7,17) of this texture with size 18x18.
     */
    private static final ResourceLocation SLOT_TEX =
            new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");

    private final int ghostSlots;
    private final int ghostRows;

    public FlashStorageScreen(FlashStorageMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.ghostSlots = menu.getSlotCount();
        // Rounds up to whole rows of nine: 10 slots give (10+8)/9 = 2 rows, 9 give 1 and 0 give 0.
        this.ghostRows = (ghostSlots + 8) / 9;

        // Height: 17 (top) + ghostRows*18 + 14 (gap) + 54 (inv) + 18 (hotbar) + 22 (bottom)
        this.f_97727_ = 17 + ghostRows * 18 + 14 + 54 + 18 + 22;
        // Nine columns of 18 plus a 7-pixel margin on each side: 7 + 162 + 7 = 176.
        this.f_97726_ = 176;
        // Used as the y of the second label in m_280003_, 4 pixels below the last grid row; with 2
        // rows that is 17 + 36 + 4 = 57.
        this.f_97731_ = 17 + ghostRows * 18 + 4;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Centers the panel on screen using the sizes fixed in the constructor.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Draw a simple panel
        g.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFFC6C6C6);
        g.m_280509_(x + 1, y + 1, x + f_97726_ - 1, y + f_97727_ - 1, 0xFF8B8B8B);
        g.m_280509_(x + 2, y + 2, x + f_97726_ - 2, y + f_97727_ - 2, 0xFFC6C6C6);

        // Ghost slots grid
        for (int i = 0; i < ghostSlots; i++) {
            // Slot i sits in row i/9 and column i%9, so slot 10 lands one row down and one column
            // right of slot 0.
            int row = i / 9, col = i % 9;
            int sx = x + 7 + col * 18;
            int sy = y + 17 + row * 18;
            g.m_280218_(SLOT_TEX, sx, sy, 7, 17, 18, 18);
        }

        // Player inventory slots
        int invY = y + 17 + ghostRows * 18 + 13;
        // The inventory rows start 13 pixels below the grid, at invY, and the hotbar row follows
        // at invY + 58, which is three rows of 18 plus a 4-pixel gap.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                g.m_280218_(SLOT_TEX, x + 7 + col * 18, invY + row * 18, 7, 17, 18, 18);
        for (int col = 0; col < 9; col++)
            g.m_280218_(SLOT_TEX, x + 7 + col * 18, invY + 58, 7, 17, 18, 18);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // The calls run in draw order: output from m_280273_ lies under the superclass pass, and
        // output from m_280072_ lies over it.
        m_280273_(g);
        super.m_88315_(g, mx, my, pt);
        m_280072_(g, mx, my);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        g.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
        // Show flash level and slot count
        String lvl = "Lv." + f_97732_.getFlashLevel() + " (" + ghostSlots + " slots)";
        // Right-aligns the level text 8 pixels from the panel edge by subtracting its width from
        // m_92895_, so longer text starts further left; it shares the first label's y.
        g.m_280056_(f_96547_, lvl, f_97726_ - 8 - f_96547_.m_92895_(lvl), f_97729_, 0x404040, false);
    }
}
