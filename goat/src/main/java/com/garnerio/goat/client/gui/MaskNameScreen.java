/*
 * Asks for a name in one text box and, on Done, sends it in a SetMaskNamePacket with a flag for
 * whether the hand given at construction was the main hand. The screen closes on Done whether or
 * not anything was sent.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.SetMaskNamePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class MaskNameScreen extends Screen {

    private final ItemStack stack;
    /**
     * Used only to tell the server main hand (true) from any other hand (false).
     */
    private final InteractionHand hand;
    private EditBox nameBox;

    public MaskNameScreen(ItemStack stack, InteractionHand hand) {
        super(Component.m_237115_("gui.goatalliance.mask_name"));
        this.stack = stack;
        this.hand = hand;
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // The box sits centred 10 px above the middle; the title and hint are drawn 40 and 28 px
        // above it, and Done 20 px below.
        nameBox = new EditBox(this.f_96547_, cx - 100, cy - 10, 200, 20,
                Component.m_237113_("name"));
        nameBox.m_94199_(32);
        nameBox.m_94144_("");
        m_142416_(nameBox);

        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> submit())
                .m_252987_(cx - 50, cy + 20, 100, 20).m_253136_());

        m_264313_(nameBox);
    }

    private void submit() {
        // Leading and trailing spaces are dropped; a blank or all-space entry sends nothing.
        String n = nameBox.m_94155_().trim();
        if (!n.isEmpty()) {
            ModNetwork.CHANNEL.sendToServer(new SetMaskNamePacket(n, hand == InteractionHand.MAIN_HAND));
        }
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 40, 0xFFFFFF);
        g.m_280653_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.mask_name_hint"),
                this.f_96543_ / 2, this.f_96544_ / 2 - 28, 0xAAAAAA);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_7043_() { return false; }
}
