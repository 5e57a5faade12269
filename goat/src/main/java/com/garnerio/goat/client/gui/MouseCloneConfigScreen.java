/*
 * Shows a picker of six numbered slots, 2 through 7, over a background scaled from a 400 by 256
 * texture. Clicking a slot stores that number, sends it in a MousePacket and calls m_7379_.
 * m_7856_ only computes the panel bounds into shared fields. The slot geometry is recomputed from
 * those fields in the same way by both the render and click methods, so the two must be changed
 * together.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.MousePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MouseCloneConfigScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/mouse_menu.png");
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    private int count = 3;
    private int left, top, panelW, panelH;

    public MouseCloneConfigScreen() { super(Component.m_237115_("gui.goatalliance.mouse_clones_title")); }
    /**
     * Clamps the starting count into the slot range, so 9 becomes 7 and 0 becomes 2.
     */
    public MouseCloneConfigScreen(int initial) { this(); this.count = Math.max(2, Math.min(7, initial)); }

    @Override
    protected void m_7856_() {
        int maxW = Math.max(160, f_96543_ - 40);
        int maxH = Math.max(120, f_96544_ - 40);
        // Fits the texture into the window minus a 20-pixel margin per side and never scales above
        // 1. For example, a 340 by 200 window gives maxW 300 and maxH 160, so scale is min(0.75,
        // 0.625) = 0.625 and the panel is 250 by 160.
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        scale = Math.min(scale, 1.0f);
        panelW = Math.round(TEX_W * scale);
        panelH = Math.round(TEX_H * scale);
        left = (f_96543_ - panelW) / 2;
        top = (f_96544_ - panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        g.m_280163_(BG, left, top, 0.0F, 0.0F, panelW, panelH, panelW, panelH);

        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, top + Math.round(panelH * 0.10f), 0x2A2A2A);
        Component hint = Component.m_237115_("gui.goatalliance.mouse_clones_hint");
        g.m_280137_(f_96547_, hint.getString(), f_96543_ / 2, top + Math.round(panelH * 0.22f), 0x505050);

        // Slot sizes have pixel minimums. For the 250 by 160 panel, slotW is max(28, 25) = 28,
        // slotH is max(26, 22) = 26 and gap is max(6, 5) = 6. That makes total 6*28 + 5*6 = 198,
        // so the row starts 26 pixels in from left.
        int slotW = Math.max(28, Math.round(panelW * 0.10f));
        int slotH = Math.max(26, Math.round(panelH * 0.14f));
        int gap = Math.max(6, Math.round(panelW * 0.02f));
        int total = 6 * slotW + 5 * gap;
        int startX = left + (panelW - total) / 2;
        int y = top + Math.round(panelH * 0.42f);

        for (int i = 2; i <= 7; i++) {
            int x = startX + (i - 2) * (slotW + gap);
            // The hover test is half-open, so adjacent edges never count for two slots.
            boolean h = mx >= x && mx < x + slotW && my >= y && my < y + slotH;
            boolean sel = i == count;
            // A selected slot keeps its grey fill even while hovered, and it also gets two edge
            // bars.
            int bg = sel ? 0xCC808080 : (h ? 0xAAFFFFFF : 0x55000000);
            g.m_280509_(x, y, x + slotW, y + slotH, bg);
            if (sel) {
                g.m_280509_(x, y, x + slotW, y + 2, 0xFFA0A0A0);
                g.m_280509_(x, y + slotH - 2, x + slotW, y + slotH, 0xFFA0A0A0);
            }
            g.m_280137_(f_96547_, String.valueOf(i), x + slotW / 2, y + slotH / 2 - 4, 0xF0F0F0);
        }
        // Shows the count alongside 100 divided by it, so a count of 3 shows 33.
        float scalePct = 100.f / count;
        Component info = Component.m_237110_("gui.goatalliance.mouse_clones_scale", count, String.format("%.0f", scalePct));
        g.m_280137_(f_96547_, info.getString(), f_96543_ / 2, top + Math.round(panelH * 0.68f), 0x3A3A3A);
        g.m_280137_(f_96547_, Component.m_237115_("gui.goatalliance.mouse_clones_footer").getString(), f_96543_ / 2, top + panelH - Math.round(panelH * 0.10f), 0x606060);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only button 0 is handled here. Other buttons, and clicks outside every slot, go to
        // super.
        if (btn == 0) {
            int slotW = Math.max(28, Math.round(panelW * 0.10f));
            int slotH = Math.max(26, Math.round(panelH * 0.14f));
            int gap = Math.max(6, Math.round(panelW * 0.02f));
            int total = 6 * slotW + 5 * gap;
            int startX = left + (panelW - total) / 2;
            int y = top + Math.round(panelH * 0.42f);
            for (int i = 2; i <= 7; i++) {
                int x = startX + (i - 2) * (slotW + gap);
                if (mx >= x && mx < x + slotW && my >= y && my < y + slotH) {
                    count = i;
                    ModNetwork.CHANNEL.sendToServer(new MousePacket(1, count));
                    m_7379_();
                    return true;
                }
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override public boolean m_7043_() { return false; }
}
