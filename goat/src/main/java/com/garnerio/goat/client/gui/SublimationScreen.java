/*
 * Lists every entry of RoosterAbilityManager.ABILITY_KEYS as a numbered, scrollable list. Unless
 * the screen is locked, a left click sends the index of the hovered row in a
 * SublimationSelectPacket and closes the screen. Render recomputes hovered each frame and the
 * click handler only reads that value, so a click acts on the row hovered at the last render
 * rather than testing the pointer itself. The upper bound on scroll is applied only during render,
 * against the key count.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.SublimationSelectPacket;
import com.garnerio.goat.util.RoosterAbilityManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SublimationScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    // List configuration
    private static final int ROW_H = 18;
    private static final int VISIBLE = 10;

    private int scroll = 0;
    private int left;
    private int top;
    private int panelW;
    private int panelH;
    /**
     * Absolute index into ABILITY_KEYS of the row under the pointer at the last render, or -1 when
     * there is none.
     */
    private int hovered = -1;
    /**
     * When true, rows are drawn grey, the locked line replaces the hint, and clicks select
     * nothing.
     */
    private final boolean locked;

    public SublimationScreen(boolean alreadySelected) {
        super(Component.m_237115_("gui.goatalliance.sublimation"));
        this.locked = alreadySelected;
    }

    public SublimationScreen() {
        // The no-argument form opens the screen unlocked.
        this(false);
    }

    @Override
    protected void m_7856_() {
        // Scale the panel down to fit the window, never up
        float scale = Math.min((f_96543_ - 40) / (float) TEX_W, (f_96544_ - 40) / (float) TEX_H);
        scale = Math.min(scale, 1.0f);
        this.panelW = Math.round(TEX_W * scale);
        this.panelH = Math.round(TEX_H * scale);
        this.left = (f_96543_ - panelW) / 2;
        this.top = (f_96544_ - panelH) / 2;
    }

    // Layout helpers
    private int listTop() {
        return this.top + Math.round(panelH * 0.18f);
    }

    private int listLeft() {
        return this.left + Math.round(panelW * 0.08f);
    }

    private int listWidth() {
        return panelW - Math.round(panelW * 0.16f);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);

        // Draw background image
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);

        // Title and subtitle
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + Math.round(panelH * 0.05f), 0x3A1800);
        if (locked) {
            g.m_280653_(this.f_96547_, Component.m_237115_("gui.goatalliance.sublimation_locked"), this.f_96543_ / 2, top + Math.round(panelH * 0.12f), 0xAA0000);
        } else {
            g.m_280653_(this.f_96547_, Component.m_237115_("gui.goatalliance.sublimation_hint"), this.f_96543_ / 2, top + Math.round(panelH * 0.12f), 0x6A3010);
        }

        String[] keys = RoosterAbilityManager.ABILITY_KEYS;
        // With VISIBLE or fewer keys maxScroll is 0; otherwise the last page shows exactly the
        // final VISIBLE keys.
        int maxScroll = Math.max(0, keys.length - VISIBLE);
        // The wheel handler only keeps scroll at or above 0, so the upper bound is applied here
        // before any row is drawn.
        if (scroll > maxScroll) scroll = maxScroll;

        hovered = -1;
        int lx = listLeft();
        int ly = listTop();
        int lw = listWidth();

        // Rows have no bottom limit; at full size they start round(256 * 0.18) = 46 pixels down,
        // and the ten 18 pixel rows end at 226, inside the 256 pixel panel.
        for (int i = 0; i < VISIBLE && (scroll + i) < keys.length; i++) {
            int id = scroll + i;
            int y = ly + i * ROW_H;
            // The right edge test uses <=, so the hover box is one pixel wider than lw.
            boolean hov = mx >= lx && mx <= lx + lw && my >= y && my < y + ROW_H;
            if (hov) hovered = id;
            // dark text normally, yellow when hovered or grey when locked
            int color = locked ? 0x666666 : (hov ? 0xFFE080 : 0x3A1800);
            // Labels are 1-based, so key index 0 shows as "1."; the name is a translation looked
            // up by a key built from the ability key string.
            String name = (id + 1) + ". " + Component.m_237115_("ability.goatalliance." + keys[id]).getString();
            g.m_280056_(this.f_96547_, name, lx + 4, y + 4, color, false);
        }

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // hovered is set only by render, so a click before the first frame, or off every row,
        // falls through to the superclass.
        if (btn == 0 && !locked && hovered >= 0) {
            ModNetwork.CHANNEL.sendToServer(new SublimationSelectPacket(hovered));
            this.m_7379_();
            return true;
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Each wheel event moves one row whatever its size, with a positive delta moving toward
        // the top; the event is always reported as handled.
        scroll = Math.max(0, scroll - (int) Math.signum(delta));
        return true;
    }

    @Override
    public boolean m_7043_() { return false; }
}
