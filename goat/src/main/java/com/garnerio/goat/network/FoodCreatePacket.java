/*
 * Lets a client ask for 16 of a chosen item, granted only while RoosterAbilityManager reports
 * active ability 15 for the sender. The id string is looked up in the Forge item registry. If the
 * item or its m_41473_ is null, the player gets an "Invalid food" notice. Otherwise the stack goes
 * to m_36054_, or to m_36176_ if that fails, and a confirmation is shown.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.RoosterAbilityManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class FoodCreatePacket {
    private final String itemId;

    public FoodCreatePacket(String itemId) {
        this.itemId = itemId;
    }

    public static void encode(FoodCreatePacket m, FriendlyByteBuf b) {
        b.m_130070_(m.itemId);
    }

    public static FoodCreatePacket decode(FriendlyByteBuf b) {
        return new FoodCreatePacket(b.m_130277_());
    }

    public static void handle(FoodCreatePacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (RoosterAbilityManager.getActive(player) != 15) return;

            Item item;
            try {
                // new ResourceLocation throws on a malformed id; the catch returns without any
                // message, unlike the null case below.
                item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(m.itemId));
            } catch (Exception e) {
                return;
            }
            if (item == null || item.m_41473_() == null) {
                player.m_5661_(Component.m_237113_("\u00a7cInvalid food"), true);
                return;
            }

            ItemStack stack = new ItemStack(item, 16);
            // When m_36054_ returns false, the same stack is passed to m_36176_ with false.
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
            player.m_5661_(Component.m_237115_("message.goatalliance.food_created"), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
