/*
 * Gives a player one item from a client-supplied registry id. The server checks ability use, the
 * goat page, the "minecraft" namespace, spawn eggs and the registry lookup, in that order. The
 * resulting stack is tagged, placed in the inventory if possible and handed elsewhere otherwise.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.network.NetworkEvent;

public class SpawnItemPacket {
    private final ResourceLocation itemId;

    public SpawnItemPacket(ResourceLocation itemId) {
        this.itemId = itemId;
    }

    public static void encode(SpawnItemPacket msg, FriendlyByteBuf buf) {
        // The id is the whole payload; decode must read exactly this one value.
        buf.m_130085_(msg.itemId);
    }

    public static SpawnItemPacket decode(FriendlyByteBuf buf) {
        return new SpawnItemPacket(buf.m_130281_());
    }

    public static void handle(SpawnItemPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasGoatAlliance(player))) return;

            // Goat only creates vanilla items, and never spawn eggs.
            if (!IlliasPowerpage.isGoatPage(player)) return;
            if (!"minecraft".equals(msg.itemId.m_135827_())) return;
            String path = msg.itemId.m_135815_();
            // Any path containing "spawn_egg" is refused, for example "minecraft:cow_spawn_egg".
            if (path.endsWith("_spawn_egg") || path.contains("spawn_egg")) return;

            Item item = BuiltInRegistries.f_257033_.m_7745_(msg.itemId);
            // Unknown ids are rejected when the lookup gives null or the Items.f_41852_ entry.
            if (item == null || item == Items.f_41852_) return;
            // The type check also catches spawn eggs whose id lacks the text checked above.
            if (item instanceof SpawnEggItem) return;

            ItemStack stack = new ItemStack(item, 1);
            // Sets genesisCreation to true in the stack's tag before it leaves this method.
            stack.m_41784_().m_128379_("genesisCreation", true);

            // When this inventory call returns false, the same stack is passed to m_36176_
            // instead.
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }

            AllianceParticles.goat(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
