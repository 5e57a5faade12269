/*
 * Asks for a bot name, then sends SpawnBotPacket with the name and the block coordinates given to
 * the constructor, and closes the screen. A blank or whitespace-only name is sent as "Bot".
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.SpawnBotPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BotNameScreen extends Screen {
    /**
     * Coordinates passed through to the packet unchanged.
     */
    private final int px, py, pz;
    private EditBox nameBox;

    public BotNameScreen(int x, int y, int z) {
        super(Component.m_237115_("gui.goatalliance.bot_name"));
        this.px = x; this.py = y; this.pz = z;
    }

    @Override
    protected void m_7856_() {
        nameBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, this.f_96544_ / 2 - 10, 200, 20, Component.m_237113_("name"));
        nameBox.m_94199_(24);
        nameBox.m_94144_("Bot");
        this.m_142416_(nameBox);

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.bot_confirm"), btn -> {
            // Trimmed, so surrounding spaces never reach the packet.
            String n = nameBox.m_94155_().trim();
            // Falls back to the same default the box is prefilled with.
            if (n.isEmpty()) n = "Bot";
            ModNetwork.CHANNEL.sendToServer(new SpawnBotPacket(px, py, pz, n));
            this.m_7379_();
        }).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ / 2 + 20, 100, 20).m_253136_());

        this.m_264313_(nameBox);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 40, 0xFFFFFF);
        super.m_88315_(g, mx, my, pt);
    }

    @Override public boolean m_7043_() { return false; }
}
