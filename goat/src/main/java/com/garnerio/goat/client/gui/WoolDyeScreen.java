/*
 * Shows a grid of dye-colour buttons over a centred background; pressing one sends a
 * RoosterAction3Packet in DYE mode with that colour's ordinal through ModNetwork.CHANNEL, then
 * calls m_7379_.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RoosterAction3Packet;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public class WoolDyeScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");
    public WoolDyeScreen() { super(Component.m_237115_("gui.goatalliance.wool_dye")); }

    @Override protected void m_7856_() {
        // One button per dye colour in enum order, so the index sent is the colour's ordinal.
        DyeColor[] colors = DyeColor.values();
        // Buttons sit four to a row, 62 apart across and 24 down; e.g. i=5 is column 1, row 1, so
        // x is half of f_96543_ minus 58 and y is this base plus 24.
        int y = f_96544_/2 - 70;
        for (int i=0;i<colors.length;i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int ord = i;
            this.m_142416_(Button.m_253074_(Component.m_237113_(colors[i].m_41065_()), b -> {
                ModNetwork.CHANNEL.sendToServer(new RoosterAction3Packet(RoosterAction3Packet.Mode.DYE, ord));
                m_7379_();
            }).m_252987_(f_96543_/2 - 120 + (i%4)*62, y + (i/4)*24, 58, 20).m_253136_());
        }
    }

    @Override public void m_88315_(GuiGraphics gg, int x, int y, float pt) {
        m_280273_(gg);
        // The 300x160 background is centred and drawn at full texture size.
        int pw=300, ph=160, l=(f_96543_ - pw)/2, t=(f_96544_ - ph)/2;
        gg.m_280163_(BG, l, t, 0.0F, 0.0F, pw, ph, pw, ph);
        // Drawn at the horizontal centre, eight pixels below the background's top edge.
        gg.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_/2, t+8, 0x3A1800);
        // Called after the background so whatever the superclass draws lands on top of it.
        super.m_88315_(gg, x, y, pt);
    }
    @Override public boolean m_7043_() { return false; }
}
