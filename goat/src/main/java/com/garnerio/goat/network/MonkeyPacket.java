/*
 * Acts as a client-to-server trigger with no payload. On the server, it checks the sender through
 * IlliasPowerpage and may switch their power page to the monkey one. It then gives them one
 * banana, along with sound, text and particles.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Monkey ability: gives the sender a banana.
 */
public class MonkeyPacket {
    public static void encode(MonkeyPacket msg, FriendlyByteBuf buf) {}
    public static MonkeyPacket decode(FriendlyByteBuf buf) { return new MonkeyPacket(); }

    public static void handle(MonkeyPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // This check runs before anything changes, so a refused request leaves the page and
            // the inventory as they were.
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasMonkeyAlliance(player))) {
                player.m_5661_(Component.m_237113_("§cAbilities blocked!"), true);
                return;
            }
            // The page is set only when the alliance check passes and the page differs, so a page
            // already on the monkey one is not set again.
            if (!IlliasPowerpage.isMonkeyPage(player) && IlliasPowerpage.hasMonkeyAlliance(player)) {
                IlliasPowerpage.set(player, GoatAllianceMod.MONKEY_POWERPAGE);
            }
            ItemStack banana = new ItemStack(ModItems.BANANA.get(), 1);
            // m_36176_ receives the same stack only when m_36054_ returns false.
            if (!player.m_150109_().m_36054_(banana)) {
                player.m_36176_(banana, false);
            }
            player.m_9236_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.6F, 1.3F);
            player.m_5661_(Component.m_237115_("message.goatalliance.monkey_banana"), true);
            AllianceParticles.monkey(player);
        });
        // This runs right away, before the queued work, and marks the packet as handled.
        ctx.get().setPacketHandled(true);
    }
}
