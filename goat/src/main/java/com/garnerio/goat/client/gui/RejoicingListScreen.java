/*
 * Shows a scrollable list of named entries from a RejoicingListPacket over a background texture
 * scaled to fit, where a left click on a visible row asks the server to remove that entry and also
 * drops it from the local list straight away. m_7856_ computes the panel size and position into
 * the four layout fields. The render, click and scroll handlers all derive the list area, row
 * positions and close button from those fields, so m_7856_ must run before them. Render and click
 * repeat the same geometry by hand, so a change to one must be mirrored in the other.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RejoicingListPacket;
import com.garnerio.goat.network.RemoveRejoicingPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RejoicingListScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/pig_menu.png");
    private static final int TEX_W = 310;
    private static final int TEX_H = 332;

    // List configuration
    private static final int ROW_H = 20;
    private static final int VISIBLE = 8;

    /**
     * Private copy of the constructor argument, so local removals never change the caller's list;
     * a null argument gives an empty list.
     */
    private final List<RejoicingListPacket.Entry> entries;
    /**
     * Index of the first drawn entry; the wheel handler changes it, and it is pulled back after a
     * removal.
     */
    private int scroll = 0;
    private int left;
    private int top;
    private int panelW;
    private int panelH;

    public RejoicingListScreen(List<RejoicingListPacket.Entry> entries) {
        super(Component.m_237115_("gui.goatalliance.rejoicing_list"));
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
    }

    @Override
    protected void m_7856_() {
        // Scale the panel down to fit the window, never up
        int maxW = Math.max(120, this.f_96543_ - 40);
        int maxH = Math.max(140, this.f_96544_ - 40);
        // Scale is the smaller of the width and height ratios, after the 120 and 140 floors; e.g.
        // a 400 by 300 window gives min(360/310, 260/332) ≈ 0.783, so the panel becomes 243 by
        // 260.
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        scale = Math.min(scale, 1.0f);
        this.panelW = Math.round(TEX_W * scale);
        this.panelH = Math.round(TEX_H * scale);
        this.left = (this.f_96543_ - panelW) / 2;
        this.top = (this.f_96544_ - panelH) / 2;
    }

    // Area within the background where the name list should be rendered
    private int listTop() {
        // These helpers place the list by fractions of the scaled panel, so it keeps its place on
        // the texture at any scale: 17% down, 6% in from the left, and 12% narrower than the
        // panel, which leaves about 6% on each side.
        return this.top + Math.round(panelH * 0.17f);
    }

    private int listLeft() {
        return this.left + Math.round(panelW * 0.06f);
    }

    private int listWidth() {
        return panelW - Math.round(panelW * 0.12f);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);

        // Draw background
        g.m_280163_(BG, this.left, this.top, 0, 0, panelW, panelH, panelW, panelH);

        // Title and subtitle
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.top + Math.round(panelH * 0.04f), 0x5A2060);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.rejoicing_subtitle").getString(), this.f_96543_ / 2, this.top + Math.round(panelH * 0.09f), 0x804080);

        // List
        int lx = listLeft();
        int ly = listTop();
        int lw = listWidth();
        if (!entries.isEmpty()) {
            int start = scroll;
            int end = Math.min(start + VISIBLE, entries.size());
            for (int i = start; i < end; i++) {
                int row = i - start;
                int y = ly + row * ROW_H;
                if (y + ROW_H > this.top + panelH - Math.round(panelH * 0.14f)) break;
                // The hover box is ROW_H - 2 pixels tall, matching the filled strip and leaving a
                // 2 pixel gap between rows; the click handler tests the same box.
                boolean hover = mx >= lx && mx < lx + lw && my >= y && my < y + ROW_H - 2;
                // row background
                g.m_280509_(lx, y, lx + lw, y + ROW_H - 2, hover ? 0xAAFFFFFF : 0x66FFFFFF);
                // A 1 pixel tinted line across the top of each row separates it from the one
                // above.
                g.m_280509_(lx, y, lx + lw, y + 1, 0x88E0A0E0);
                // name
                String name = entries.get(i).name;
                g.m_280056_(this.f_96547_, name, lx + 6, y + 5, 0x4A1848, false);
                // remove indicator on right (visual X)
                g.m_280056_(this.f_96547_, "\u2715", lx + lw - 14, y + 5, hover ? 0xC02040 : 0xA06080, false);
            }
        } else {
            g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.rejoicing_empty").getString(), this.f_96543_ / 2, this.top + panelH / 2, 0xAA70AA);
        }

        // Hint and close button
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.rejoicing_hint").getString(), this.f_96543_ / 2, this.top + panelH - Math.round(panelH * 0.11f), 0x905090);

        // The close button is a 100 by 16 box centred on the panel, 8% of panelH above its bottom;
        // the click handler rebuilds the same box.
        int cx = this.left + (panelW - 100) / 2;
        int cy = this.top + panelH - Math.round(panelH * 0.08f);
        boolean closeHover = mx >= cx && mx < cx + 100 && my >= cy && my < cy + 16;
        g.m_280509_(cx, cy, cx + 100, cy + 16, closeHover ? 0xCCFFFFFF : 0x99F0D0F0);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.rejoicing_close").getString(), this.f_96543_ / 2, cy + 4, 0x5A2060);

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button is handled here; any other button goes straight to the superclass.
        if (btn != 0) return super.m_6375_(mx, my, btn);

        // Close button
        int cx = this.left + (panelW - 100) / 2;
        int cy = this.top + panelH - Math.round(panelH * 0.08f);
        // The close box is tested before the rows, so a click there closes the screen even if a
        // row overlaps it.
        if (mx >= cx && mx < cx + 100 && my >= cy && my < cy + 16) {
            this.m_7379_();
            return true;
        }

        // Clicking a visible row removes that entry
        int lx = listLeft();
        int ly = listTop();
        int lw = listWidth();
        int start = scroll;
        int end = Math.min(start + VISIBLE, entries.size());
        for (int i = start; i < end; i++) {
            int row = i - start;
            int y = ly + row * ROW_H;
            if (y + ROW_H > this.top + panelH - Math.round(panelH * 0.14f)) break;
            // treat whole row as clickable to remove
            if (mx >= lx && mx < lx + lw && my >= y && my < y + ROW_H - 2) {
                UUID id = entries.get(i).id;
                // The server is told first, then every local entry with the same id is removed, so
                // duplicates of that id vanish together without waiting for a new list.
                ModNetwork.CHANNEL.sendToServer(new RemoveRejoicingPacket(id));
                entries.removeIf(ent -> ent.id.equals(id));
                // Scroll only resets when it is past the last full page; it then moves to that
                // page, or 0 when VISIBLE or fewer entries remain.
                if (scroll > 0 && scroll > entries.size() - VISIBLE) {
                    // E.g. with 10 entries at scroll 2, one removal leaves 9; 9 - 8 = 1, so scroll
                    // becomes 1.
                    scroll = Math.max(0, entries.size() - VISIBLE);
                }
                return true;
            }
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // The wheel is consumed only when the list overflows the rows that fit (at most VISIBLE).
        // Scroll is clamped to 0..size-fit, e.g. 0..4 for 12 entries when all 8 fit, 0..6 when 6 do.
        int fit = Math.min(VISIBLE, (this.top + panelH - Math.round(panelH * 0.14f) - listTop()) / ROW_H);
        if (entries.size() > fit) {
            int max = Math.max(0, entries.size() - fit);
            // A positive delta moves one row toward the top and any other value moves one row
            // toward the end, whatever its size.
            if (delta > 0) scroll = Math.max(0, scroll - 1);
            else scroll = Math.min(max, scroll + 1);
            return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7043_() { return false; }
}
