/*
 * Lists every DiamondBallBotEntity found in the client's world as a button and lets the player
 * pick one. Each action then sends BotCaseActionPacket with the chosen bot's entity id and an
 * action code: 0 with the coordinates typed in the three boxes, or 4 and 5 with zeros. The bot
 * list and all widgets are built together in the setup method, so `selected` indexes that
 * snapshot, and every action re-checks it against the list bounds. The disable and enable buttons
 * close the screen after sending, while the goto button leaves it open.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.entity.DiamondBallBotEntity;
import com.garnerio.goat.network.BotCaseActionPacket;
import com.garnerio.goat.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class BotCaseScreen extends Screen {
    /**
     * Snapshot taken at setup; bots that appear later are not listed until setup runs again.
     */
    private final List<DiamondBallBotEntity> bots = new ArrayList<>();
    private int selected = -1;
    private EditBox xBox, yBox, zBox;

    public BotCaseScreen() { super(Component.m_237115_("gui.goatalliance.bot_case")); }

    @Override
    protected void m_7856_() {
        // Cleared first, so running setup again does not list any bot twice.
        bots.clear();
        // If either reference is null the list stays empty, and the "none" message is drawn.
        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            for (Entity e : this.f_96541_.f_91073_.m_104735_()) {
                if (e instanceof DiamondBallBotEntity b) bots.add(b);
            }
        }
        int left = this.f_96543_ / 2 - 140, top = 40;

        for (int i = 0; i < bots.size(); i++) {
            // A fixed copy of i for the lambda, so each button selects its own row.
            final int idx = i;
            DiamondBallBotEntity b = bots.get(i);
            // Example label: "Name #42 [OFF]" for a disabled bot with entity id 42.
            String label = b.getBotName() + " #" + b.m_19879_() + (b.isBotEnabled() ? "" : " [OFF]");
            this.m_142416_(Button.m_253074_(Component.m_237113_(label),
                    btn -> selected = idx).m_252987_(left, top + i * 22, 130, 20).m_253136_());
        }

        xBox = new EditBox(this.f_96547_, left + 150, top, 50, 18, Component.m_237113_("x"));
        yBox = new EditBox(this.f_96547_, left + 205, top, 50, 18, Component.m_237113_("y"));
        zBox = new EditBox(this.f_96547_, left + 260, top, 50, 18, Component.m_237113_("z"));
        xBox.m_94144_("0"); yBox.m_94144_("64"); zBox.m_94144_("0");
        this.m_142416_(xBox);
        this.m_142416_(yBox);
        this.m_142416_(zBox);

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.bot_goto"), b -> {
            if (selected < 0 || selected >= bots.size()) return;
            try {
                // If any box fails to parse as an integer, nothing is sent and no error is shown.
                int tx = Integer.parseInt(xBox.m_94155_().trim());
                int ty = Integer.parseInt(yBox.m_94155_().trim());
                int tz = Integer.parseInt(zBox.m_94155_().trim());
                // Action code 0 is the only one that carries the typed coordinates.
                ModNetwork.CHANNEL.sendToServer(new BotCaseActionPacket(bots.get(selected).m_19879_(), 0, tx, ty, tz));
            } catch (NumberFormatException ignored) {}
        }).m_252987_(left + 150, top + 30, 110, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.bot_disable"), b -> {
            if (selected < 0 || selected >= bots.size()) return;
            ModNetwork.CHANNEL.sendToServer(new BotCaseActionPacket(bots.get(selected).m_19879_(), 4, 0, 0, 0));
            this.m_7379_();
        }).m_252987_(left + 150, top + 55, 110, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.bot_enable"), b -> {
            if (selected < 0 || selected >= bots.size()) return;
            ModNetwork.CHANNEL.sendToServer(new BotCaseActionPacket(bots.get(selected).m_19879_(), 5, 0, 0, 0));
            this.m_7379_();
        }).m_252987_(left + 150, top + 80, 110, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
        if (bots.isEmpty()) g.m_280653_(this.f_96547_, Component.m_237115_("gui.goatalliance.bot_none"), this.f_96543_ / 2, 60, 0xAAAAAA);
        // The status line is green for an enabled bot and red for a disabled one, read from the
        // snapshot entity at draw time.
        if (selected >= 0 && selected < bots.size()) {
            DiamondBallBotEntity b = bots.get(selected);
            String st = b.isBotEnabled() ? "ON" : "OFF";
            g.m_280614_(this.f_96547_, Component.m_237113_("\u2192 " + b.getBotName() + " [" + st + "]"),
                    this.f_96543_ / 2 - 140, this.f_96544_ - 30, b.isBotEnabled() ? 0x55FF55 : 0xFF5555, false);
        }
        super.m_88315_(g, mx, my, pt);
    }

    @Override public boolean m_7043_() { return false; }
}
