/*
 * Offers five fixed speed choices as buttons; pressing one sends a RoosterAction3Packet in
 * SET_SPEED mode with the chosen value and then closes the screen. m_7856_ builds the buttons, and
 * the render method repeats its panel arithmetic to draw the background and title behind them, so
 * the two must agree.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RoosterAction3Packet;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SpeedLevelScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");

    public SpeedLevelScreen() {
        super(Component.m_237115_("gui.goatalliance.speed_level"));
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        int panelW = Math.min(320, this.f_96543_ - 40);
        int panelH = 120;
        int left = (this.f_96543_ - panelW) / 2;
        int top = (this.f_96544_ - panelH) / 2;
        int y = top + 40;
        int i = 0;
        // v runs 10, 15, 20, 25, 30; the label shows v / 10 as 1.0x to 3.0x, the packet carries
        // the integer v, and val is a per-iteration copy for the lambda.
        for (int v = 10; v <= 30; v += 5) {
            int val = v;
            this.m_142416_(Button.m_253074_(Component.m_237113_(String.format("%.1fx", v / 10.0f)), b -> {
                ModNetwork.CHANNEL.sendToServer(new RoosterAction3Packet(RoosterAction3Packet.Mode.SET_SPEED, val));
                this.m_7379_();
            }).m_252987_(left + 30 + i * 52, y, 48, 22).m_253136_());
            i++;
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        int panelW = Math.min(320, this.f_96543_ - 40);
        int panelH = 120;
        int left = (this.f_96543_ - panelW) / 2;
        int top = (this.f_96544_ - panelH) / 2;
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 12, 0x3A1800);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_7043_() { return false; }
}
