/*
 * Offers a choice of power from 1 to 10 on a row of ten slots. A left click on a slot stores the
 * choice, sends it in a TigerPacket and closes the screen. The layout fields come from m_7856_,
 * and both render and click rebuild the slot geometry from them with identical arithmetic, so the
 * two must change together. power starts at 3, or at the clamped constructor value, and before a
 * click it only decides which slot is highlighted.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.TigerPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TigerPowerScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/tiger_menu.png");
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    /**
     * The int constructor clamps its argument into 1..10, e.g. 0 gives 1 and 15 gives 10.
     */
    private int power = 3; // default
    private int left;
    private int top;
    private int panelW;
    private int panelH;

    public TigerPowerScreen() {
        super(Component.m_237115_("gui.goatalliance.tiger_power_title"));
    }

    public TigerPowerScreen(int initial) {
        this();
        this.power = Math.max(1, Math.min(10, initial));
    }

    @Override
    protected void m_7856_() {
        // Compute a scaled panel, keeping a minimum size on small windows
        int maxW = Math.max(160, f_96543_ - 40);
        int maxH = Math.max(120, f_96544_ - 40);
        // Width and height each get a floor, 160 and 120, before the ratio; e.g. a 300 by 200
        // window gives min(260/400, 160/256) = 0.625, so a 250 by 160 panel.
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        scale = Math.min(scale, 1.0f);
        this.panelW = Math.round(TEX_W * scale);
        this.panelH = Math.round(TEX_H * scale);
        this.left = (f_96543_ - panelW) / 2;
        this.top = (f_96544_ - panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);

        // Render tiger background scaled
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);

        // Title
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + Math.round(panelH * 0.10f), 0xF8E0FF);

        // Instruction
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.tiger_power_hint").getString(), f_96543_ / 2, top + Math.round(panelH * 0.22f), 0xD0A0E0);

        // Slotted slider: small square buttons 1..10
        int slotW = Math.max(22, Math.round(panelW * 0.07f));
        int slotH = Math.max(24, Math.round(panelH * 0.14f));
        int gap = Math.max(4, Math.round(panelW * 0.015f));
        int total = 10 * slotW + 9 * gap;
        // The 22 and 4 pixel floors keep slots from shrinking on small panels, so total can exceed
        // panelW, and startX then lies left of the panel.
        int startX = left + (panelW - total) / 2;
        int y = top + Math.round(panelH * 0.42f);

        for (int i = 1; i <= 10; i++) {
            int x = startX + (i - 1) * (slotW + gap);
            boolean h = mx >= x && mx < x + slotW && my >= y && my < y + slotH;
            boolean sel = i == power;
            // Selected beats hovered, so the current slot keeps its colour under the pointer.
            int bg = sel ? 0xCCE060A0 : (h ? 0xAAFFFFFF : 0x55000000);
            g.m_280509_(x, y, x + slotW, y + slotH, bg);
            // border for selected
            if (sel) {
                g.m_280509_(x, y, x + slotW, y + 2, 0xFFFF80C0);
                g.m_280509_(x, y + slotH - 2, x + slotW, y + slotH, 0xFFFF80C0);
            }
            g.m_280137_(this.f_96547_, String.valueOf(i), x + slotW / 2, y + slotH / 2 - 4, 0xFFF0E0FF);
        }

        // Current selection label
        g.m_280137_(this.f_96547_, power + " / 10", f_96543_ / 2, top + Math.round(panelH * 0.68f), 0xF0C0E0);

        // Footer tip
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.tiger_power_footer").getString(), f_96543_ / 2, top + panelH - Math.round(panelH * 0.10f), 0xC090D0);

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            int slotW = Math.max(22, Math.round(panelW * 0.07f));
            int slotH = Math.max(24, Math.round(panelH * 0.14f));
            int gap = Math.max(4, Math.round(panelW * 0.015f));
            int total = 10 * slotW + 9 * gap;
            int startX = left + (panelW - total) / 2;
            int y = top + Math.round(panelH * 0.42f);
            // Slot i starts at startX + (i - 1) * (slotW + gap), so clicks in the gaps between
            // slots hit nothing.
            for (int i = 1; i <= 10; i++) {
                int x = startX + (i - 1) * (slotW + gap);
                if (mx >= x && mx < x + slotW && my >= y && my < y + slotH) {
                    power = i;
                    // Send the chosen power for spell index 1
                    ModNetwork.CHANNEL.sendToServer(new TigerPacket(1, power));
                    this.m_7379_();
                    return true;
                }
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7043_() { return false; }
}
