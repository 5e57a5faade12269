/*
 * Names the diamond ball mask held in one hand at the client's request; the name travels as a
 * string of at most 32 characters plus a hand flag, and the server writes it only to a mask that
 * has no name yet.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.item.DiamondBallMaskItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: names the diamond ball mask held in the given hand. */
public class SetMaskNamePacket {

    private final String name;
    private final boolean mainHand;

    public SetMaskNamePacket(String name, boolean mainHand) {
        // A null name becomes empty, so encode never writes null and handle rejects it as blank.
        this.name = name == null ? "" : name;
        this.mainHand = mainHand;
    }

    public static void encode(SetMaskNamePacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.name, 32);
        buf.writeBoolean(msg.mainHand);
    }

    public static SetMaskNamePacket decode(FriendlyByteBuf buf) {
        String name = buf.m_130136_(32);
        boolean mainHand = buf.readBoolean();
        return new SetMaskNamePacket(name, mainHand);
    }

    public static void handle(SetMaskNamePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            InteractionHand hand = msg.mainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = sp.m_21120_(hand);
            // Nothing happens if the chosen hand holds anything other than this mask.
            if (!(stack.m_41720_() instanceof DiamondBallMaskItem)) return;
            if (DiamondBallMaskItem.isNamed(stack)) return; // a named mask keeps its name
            // Trimmed first, so a name made only of spaces counts as empty and is ignored.
            String name = msg.name.trim();
            if (name.isEmpty()) return;
            DiamondBallMaskItem.setGuestName(stack, name);
            // The player is shown the trimmed name that was stored.
            sp.m_5661_(Component.m_237110_("message.goatalliance.diamond_mask_named", name), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
