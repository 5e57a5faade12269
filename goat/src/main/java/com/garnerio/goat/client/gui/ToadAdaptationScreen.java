/*
 * Shows a fixed panel of six labelled buttons, and a left click on one sends the server a
 * ToadAdaptPacket carrying the matching id from IDS, then closes the screen. The panel position is
 * set only in m_7856_, from the screen size. m_88315_ and m_6375_ each rebuild every button
 * rectangle from panelX and panelY with the same arithmetic. Drawing goes through AllianceGui
 * using COL_TOAD.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.ToadAdaptPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Uses a fixed 220x160 panel with no scaling.
 */
public class ToadAdaptationScreen extends Screen {
    private int panelX, panelY, panelW = 220, panelH = 160;

    /**
     * IDS and LABEL_KEYS are parallel: row i shows LABEL_KEYS[i] and sends IDS[i], so length and
     * order must match.
     */
    private static final String[] IDS = {"adaptive", "melee", "projectile", "magic", "fire", "fall"};
    private static final String[] LABEL_KEYS = {
            "gui.goatalliance.toad.src_adaptive",
            "gui.goatalliance.toad.src_melee",
            "gui.goatalliance.toad.src_projectile",
            "gui.goatalliance.toad.src_magic",
            "gui.goatalliance.toad.src_fire",
            "gui.goatalliance.toad.src_fall"
    };

    public ToadAdaptationScreen() {
        super(Component.m_237115_("gui.goatalliance.toad_adapt_title"));
    }

    @Override
    protected void m_7856_() {
        // This goes negative when the window is narrower than the panel; a width of 200 gives
        // panelX -10, so part of the panel is off screen.
        this.panelX = (this.f_96543_ - panelW) / 2;
        this.panelY = (this.f_96544_ - panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        AllianceGui.panel(g, panelX, panelY, panelW, panelH, AllianceGui.COL_TOAD);
        AllianceGui.title(g, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.panelY + 10, AllianceGui.COL_TOAD);
        for (int i = 0; i < IDS.length; i++) {
            int bx = panelX + 14;
            // Rows are 20 apart with 18-tall buttons. The sixth ends at panelY+146, inside the 160
            // height; a seventh would end at 166.
            int by = panelY + 28 + i * 20;
            int bw = panelW - 28;
            // The bounds are half-open, so the 2-pixel gap between buttons belongs to no button
            // and a click there does nothing.
            boolean hov = mx >= bx && mx < bx + bw && my >= by && my < by + 18;
            AllianceGui.button(g, this.f_96547_, bx, by, bw, 18,
                    Component.m_237115_(LABEL_KEYS[i]).getString(), hov, AllianceGui.COL_TOAD);
        }
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            for (int i = 0; i < IDS.length; i++) {
                int bx = panelX + 14;
                int by = panelY + 28 + i * 20;
                int bw = panelW - 28;
                // These bounds must match the drawing loop.
                if (mx >= bx && mx < bx + bw && my >= by && my < by + 18) {
                    // The packet is sent before the screen closes, and the return ends the loop,
                    // so one click sends at most one id.
                    ModNetwork.CHANNEL.sendToServer(new ToadAdaptPacket(IDS[i]));
                    this.m_7379_();
                    return true;
                }
            }
        }
        // Other mouse buttons and clicks outside all six buttons fall through to the base
        // handling.
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7043_() { return false; }
}
