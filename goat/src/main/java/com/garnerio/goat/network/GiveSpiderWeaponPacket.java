/*
 * Toggles a spider fan item for the sender, with the whole flow inside handle instead of a
 * separate toggle method. The queued work checks that the sender has hasSpiderAlliance or
 * hasGimmiAlliance, resolves WEAPON_ID from the Forge item registry and reports when it is
 * missing. It then either clears every copy through removeAll or adds one stack.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Real toggle: if spider_fan is on the player, remove it; else give it. */
public class GiveSpiderWeaponPacket {
    /**
     * Resolved again on each request inside the queued work.
     */
    private static final String WEAPON_ID = "nastyas_miracle_stones_mod:spider_fan";

    public static void encode(GiveSpiderWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GiveSpiderWeaponPacket decode(FriendlyByteBuf buf) { return new GiveSpiderWeaponPacket(); }

    public static void handle(GiveSpiderWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.hasSpiderAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(WEAPON_ID));
            // A null result and Items.f_41852_ both count as unresolved, and the request then ends
            // with only a message.
            if (item == null || item == Items.f_41852_) {
                player.m_5661_(Component.m_237113_("§cspider_fan missing (nastyas_miracle_stones_mod)"), true);
                return;
            }

            if (removeAll(player, item)) {
                player.m_5661_(Component.m_237113_("§7Spider weapon removed"), true);
                return;
            }

            ItemStack st = new ItemStack(item);
            // The give path ends here with no message; only the removal and missing cases send
            // one.
            if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);
        });
        // Marked handled as soon as the work is queued.
        ctx.get().setPacketHandled(true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            // Matching slots are replaced one by one, so every copy is cleared, not only the
            // first.
            if (!st.m_41619_() && st.m_150930_(item)) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                removed = true;
            }
        }
        return removed;
    }
}
