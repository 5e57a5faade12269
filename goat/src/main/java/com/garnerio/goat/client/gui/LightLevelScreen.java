/*
 * Shows 15 buttons numbered 1 to 15 in rows of five. Each sends a RoosterAction3Packet with
 * Mode.SET_LIGHT and its number, then closes the screen. m_7856_ and m_88315_ each work out the
 * panel rectangle with the same formula, so the background lands behind the buttons.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RoosterAction3Packet;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Light level picker. Uses rooster_menu.png as the background — no item
 * slots, just a centered title and a grid of buttons five wide
 * (1–5 top, 6–10 middle, 11–15 bottom). Each button sends
 * RoosterAction3Packet(SET_LIGHT, level) on click and closes the screen.
 */
public class LightLevelScreen extends Screen {

    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");

    public LightLevelScreen() {
        super(Component.m_237115_("gui.goatalliance.light_level"));
    }

    @Override
    protected void m_7856_() {
        m_169413_();

        // The panel is at most 320 wide and shrinks to keep 40 px of margin in narrow windows; its
        // height is fixed.
        int panelW = Math.min(320, this.f_96543_ - 40);
        int panelH = 160;
        int left = (this.f_96543_ - panelW) / 2;
        int top = (this.f_96544_ - panelH) / 2;

        int startY = top + 36;
        int btnW = 36, btnH = 20, gap = 6;
        int cols = 5;
        // Five 36 px buttons with four 6 px gaps make 204 px; in a 320 px panel the grid starts 58
        // px in.
        int totalW = cols * btnW + (cols - 1) * gap;
        int startX = left + (panelW - totalW) / 2;

        for (int i = 1; i <= 15; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            final int lv = i;
            // Button 7 lands at column 1, row 1: 42 px right and 26 px down of the grid start.
            int col = (i - 1) % cols;
            int row = (i - 1) / cols;
            Button b = Button.m_253074_(Component.m_237113_(String.valueOf(i)), bb -> {
                ModNetwork.CHANNEL.sendToServer(new RoosterAction3Packet(
                        RoosterAction3Packet.Mode.SET_LIGHT, lv));
                this.m_7379_();
            }).m_252987_(startX + col * (btnW + gap), startY + row * (btnH + gap), btnW, btnH).m_253136_();
            m_142416_(b);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        // Must repeat m_7856_'s panel maths exactly, or the background and the buttons separate.
        int panelW = Math.min(320, this.f_96543_ - 40);
        int panelH = 160;
        int left = (this.f_96543_ - panelW) / 2;
        int top = (this.f_96544_ - panelH) / 2;
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 12, 0x3A1800);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_7043_() { return false; }
}
