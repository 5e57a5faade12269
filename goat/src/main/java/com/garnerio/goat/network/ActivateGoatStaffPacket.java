/*
 * Carries an empty client-to-server request that toggles a goat staff between its base and active
 * forms, with separate pairs for the plain and monarch staffs. On the server thread it requires
 * the Goat or Gimmi alliance and a passing ability check. It then reverts the first active staff
 * of either kind in slot order, or, if none is active, activates the first base staff of either
 * kind. Each swap replaces the stack in the same slot, carrying over its damage and, if present, a
 * copy of its tag, and the player sees one action-bar message per outcome.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Toggles Goat Staff activation.
 * - If the player has an (inactive) Goat Staff or Goat Staff Monarch in inventory -> create the Active version,
 *   preserving durability and all NBT.
 * - If the player already has the Active version -> convert it back to the normal (inactive) version.
 */
public class ActivateGoatStaffPacket {

    /**
     * The packet has no payload; its arrival alone is the request, so encode writes nothing.
     */
    public static void encode(ActivateGoatStaffPacket msg, FriendlyByteBuf buf) {}

    public static ActivateGoatStaffPacket decode(FriendlyByteBuf buf) {
        return new ActivateGoatStaffPacket();
    }

    public static void handle(ActivateGoatStaffPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Either alliance is enough; the packet is dropped only when the player has neither.
            if (!IlliasPowerpage.hasGoatAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;
            if (!IlliasPowerpage.canUseAbility(player, true)) return;

            Item normal = ModItems.GOAT_STAFF.get();
            Item monarch = ModItems.GOAT_STAFF_MONARCH.get();
            Item activeN = ModItems.GOAT_STAFF_ACTIVE.get();
            // Each base item pairs with exactly one active item (normal with activeN, monarch with
            // activeM), and no swap below crosses the pairs.
            Item activeM = ModItems.GOAT_STAFF_MONARCH_ACTIVE.get();

            // 1) If anything is active -> deactivate it (restore the base version) in place.
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                ItemStack stack = player.m_150109_().m_8020_(slot);
                if (stack.m_150930_(activeN)) {
                    ItemStack back = new ItemStack(normal);
                    back.m_41721_(stack.m_41773_());
                    if (stack.m_41782_()) back.m_41751_(stack.m_41783_().m_6426_());
                    player.m_150109_().m_6836_(slot, back);
                    player.m_5661_(Component.m_237115_("message.goatalliance.staff_deactivated"), true);
                    return;
                }
                // This uses the same copy steps as the branch above but restores the monarch base
                // item.
                if (stack.m_150930_(activeM)) {
                    ItemStack back = new ItemStack(monarch);
                    back.m_41721_(stack.m_41773_());
                    if (stack.m_41782_()) back.m_41751_(stack.m_41783_().m_6426_());
                    player.m_150109_().m_6836_(slot, back);
                    player.m_5661_(Component.m_237115_("message.goatalliance.staff_deactivated"), true);
                    return;
                }
            }

            // 2) Otherwise, find a base staff and activate it in-place.
            boolean activated = false;
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                ItemStack stack = player.m_150109_().m_8020_(slot);
                if (stack.m_150930_(normal)) {
                    ItemStack act = new ItemStack(activeN);
                    act.m_41721_(stack.m_41773_());
                    if (stack.m_41782_()) act.m_41751_(stack.m_41783_().m_6426_());
                    player.m_150109_().m_6836_(slot, act);
                    activated = true;
                    break;
                }
                // Only one base staff is activated per packet, even if the inventory holds
                // several.
                if (stack.m_150930_(monarch)) {
                    ItemStack act = new ItemStack(activeM);
                    act.m_41721_(stack.m_41773_());
                    if (stack.m_41782_()) act.m_41751_(stack.m_41783_().m_6426_());
                    player.m_150109_().m_6836_(slot, act);
                    activated = true;
                    break;
                }
            }

            // activated stays false only when no slot held either base staff.
            if (!activated) {
                player.m_5661_(Component.m_237115_("message.goatalliance.need_staff"), true);
            } else {
                player.m_5661_(Component.m_237115_("message.goatalliance.staff_activated"), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
