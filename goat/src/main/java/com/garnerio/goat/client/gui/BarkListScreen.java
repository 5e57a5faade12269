/*
 * Shows the player's stored items as a scrollable list over a panel texture that is scaled to fit
 * the window, and asks the server to retrieve an entry when it is clicked. The setup method
 * computes the panel bounds, and every other layout value is taken as a fraction of them. Drawing
 * records the row under the mouse in `hovered`. A click acts on that recorded index, not on its
 * own coordinates, and then drops the entry from the local copy and clamps `scroll`.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.BarkListPacket;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RetrieveBarkItemPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * Bark storage list. The background is fixed; the item list scrolls inside the panel.
 * Click an entry to ask the server to retrieve that item.
 */
public class BarkListScreen extends Screen {

    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/dog_menu.png");
    /**
     * Full pixel size of the background texture. It sets the aspect ratio that the panel keeps
     * when it is scaled.
     */
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    /**
     * Row pitch in pixels. Each row fills only ROW_H - 2, which leaves a 2 px gap below it.
     */
    private static final int ROW_H = 26;
    private static final int VISIBLE = 7;

    /**
     * A private copy, so removing an entry after a click never changes the list the caller passed
     * in.
     */
    private final List<BarkListPacket.Entry> entries;
    /**
     * Index of the first entry drawn, kept between 0 and maxScroll().
     */
    private int scroll = 0;

    private int left, top, panelW, panelH;
    /**
     * Index into entries of the row under the mouse in the last drawn frame, or -1 for none.
     */
    private int hovered = -1;

    public BarkListScreen(List<BarkListPacket.Entry> entries) {
        super(Component.m_237115_("gui.goatalliance.bark_list"));
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
    }

    @Override
    protected void m_7856_() {
        // Worked example: a 300x200 window gives maxW 260 and maxH 160, so scale = min(0.65,
        // 0.625) = 0.625, the panel is 250x160, left = 25 and top = 20. The floors of 160 and 120
        // keep a tiny window from giving a near-zero scale.
        int maxW = Math.max(160, this.f_96543_ - 40);
        int maxH = Math.max(120, this.f_96544_ - 40);
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        // The scale is capped at 1, so the texture is never enlarged beyond 400x256.
        scale = Math.min(scale, 1.0F);
        this.panelW = Math.round(TEX_W * scale);
        this.panelH = Math.round(TEX_H * scale);
        this.left = (this.f_96543_ - panelW) / 2;
        this.top = (this.f_96544_ - panelH) / 2;
    }

    /**
     * Last start index that still fills the rows that fit, at most VISIBLE: with all 7 shown, 10
     * entries give 3 and 7 or fewer give 0; with only 4 fitting, 10 entries give 6.
     */
    private int maxScroll() {
        // At full scale, listTop sits 46 px down and the bottom margin is 26 px, leaving 256 - 26
        // - 46 = 184 px; 184 / 26 = 7 rows. A smaller panel fits fewer rows.
        int fit = Math.min(VISIBLE, (top + panelH - Math.round(panelH * 0.10F) - listTop()) / ROW_H);
        return Math.max(0, entries.size() - fit);
    }

    private int listTop() { return top + Math.round(panelH * 0.18F); }
    private int listLeft() { return left + Math.round(panelW * 0.05F); }
    private int listWidth() { return panelW - Math.round(panelW * 0.10F); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + Math.round(panelH * 0.05F), 0x3A1800);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.bark_subtitle").getString(),
                this.f_96543_ / 2, top + Math.round(panelH * 0.11F), 0x6A3010);

        int lx = listLeft();
        int ly = listTop();
        int lw = listWidth();
        // Same bottom margin as in maxScroll(), so the rows drawn match the scroll range.
        int bottomLimit = top + panelH - Math.round(panelH * 0.10F);

        // Reset every frame, so a click can only hit a row that was drawn in the latest frame.
        hovered = -1;
        if (entries.isEmpty()) {
            g.m_280137_(this.f_96547_,
                    Component.m_237115_("gui.goatalliance.bark_empty").getString(),
                    this.f_96543_ / 2, top + panelH / 2, 0x8A5020);
        } else {
            int start = scroll;
            int end = Math.min(start + VISIBLE, entries.size());
            for (int i = start; i < end; i++) {
                int row = i - start;
                int y = ly + row * ROW_H;
                // Stops before a row that would cross the bottom margin on a scaled-down panel.
                if (y + ROW_H > bottomLimit) break;

                // The hit area excludes the 2 px gap, so the mouse over a gap counts as no row.
                boolean hover = mx >= lx && mx < lx + lw && my >= y && my < y + ROW_H - 2;
                if (hover) hovered = i;

                int bg = hover ? 0xBBFFFFFF : 0x55FFFFFF;
                g.m_280509_(lx, y, lx + lw, y + ROW_H - 2, bg);
                g.m_280509_(lx, y, lx + 3, y + ROW_H - 2, 0xFFD06020);

                BarkListPacket.Entry e = entries.get(i);
                ItemStack st = e.stack;
                g.m_280480_(st, lx + 6, y + 4);
                g.m_280370_(this.f_96547_, st, lx + 6, y + 4);

                String name = st.m_41786_().getString();
                // Leaves 100 px for the icon and the count. Truncating to maxNameW - 8 makes room
                // for the ellipsis.
                int maxNameW = lw - 100;
                if (this.f_96547_.m_92895_(name) > maxNameW)
                    name = this.f_96547_.m_92834_(name, maxNameW - 8) + "\u2026";
                g.m_280056_(this.f_96547_, name, lx + 28, y + 3, 0x2A1000, false);

                String loc = e.locationLabel != null ? e.locationLabel : "";
                if (this.f_96547_.m_92895_(loc) > maxNameW)
                    loc = this.f_96547_.m_92834_(loc, maxNameW - 8) + "\u2026";
                g.m_280056_(this.f_96547_, loc, lx + 28, y + 13, 0x7A4020, false);

                // The count is drawn only for stacks of more than one item.
                if (st.m_41613_() > 1) {
                    g.m_280056_(this.f_96547_, "x" + st.m_41613_(), lx + lw - 28, y + 8, 0xC06010, false);
                }
            }

            if (maxScroll() > 0) {
                int barX = left + panelW - Math.round(panelW * 0.04F);
                int barY = ly;
                int barH = Math.min(VISIBLE * ROW_H, bottomLimit - ly);
                g.m_280509_(barX, barY, barX + 4, barY + barH, 0x66000000);
                float ratio = maxScroll() == 0 ? 0 : (float) scroll / maxScroll();
                // Example: barH 182 with maxScroll 3 gives a thumb of 182 / 4 = 45 px; the 12 px
                // floor keeps it visible in long lists.
                int thumbH = Math.max(12, barH / (maxScroll() + 1));
                // At scroll 1 of 3 the thumb starts (182 - 45) / 3 = 45 px below the bar top.
                int thumbY = barY + (int) ((barH - thumbH) * ratio);
                g.m_280509_(barX, thumbY, barX + 4, thumbY + thumbH, 0xFFD06020);
            }
        }

        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.bark_footer").getString(),
                this.f_96543_ / 2, top + panelH - Math.round(panelH * 0.06F), 0x6A3010);

        // Drawn after the footer, so the item tooltip lands on top of the panel.
        if (hovered >= 0 && hovered < entries.size()) {
            g.m_280153_(this.f_96547_, entries.get(hovered).stack, mx, my);
        }

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button acts, and it relies on the hovered index set by the latest draw.
        if (btn == 0 && hovered >= 0 && hovered < entries.size()) {
            BarkListPacket.Entry e = entries.get(hovered);
            // The request carries the entry's type, source id, position and slot, so the server
            // can locate the item.
            ModNetwork.CHANNEL.sendToServer(new RetrieveBarkItemPacket(
                    e.type, e.sourceId, e.pos, e.slot));
            // Remove the entry from the local view right away.
            entries.remove(hovered);
            hovered = -1;
            // Clamp after removal so the view never starts past the end: with all 7 rows shown, 8
            // entries at scroll 1 drop to 7, and scroll becomes 0.
            if (scroll > maxScroll()) scroll = maxScroll();
            return true;
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (maxScroll() > 0) {
            // Any wheel delta moves exactly one row. A positive delta lowers the start index, and
            // the result is clamped to 0..maxScroll().
            scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, maxScroll());
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override public boolean m_7043_() { return false; }
}
