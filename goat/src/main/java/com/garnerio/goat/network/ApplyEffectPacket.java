/*
 * Carries an effect id, a duration in seconds and an amplifier from client to server. It applies
 * that effect to the sender if the ability check with rooster alliance and the rooster page check
 * both pass. Duration and amplifier are clamped before use, and an id that names no effect makes
 * the packet do nothing.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

public class ApplyEffectPacket {
    private final ResourceLocation effectId;
    private final int durationSec;
    private final int amplifier;

    public ApplyEffectPacket(ResourceLocation effectId, int durationSec, int amplifier) {
        this.effectId = effectId;
        this.durationSec = durationSec;
        this.amplifier = amplifier;
    }

    public static void encode(ApplyEffectPacket pkt, FriendlyByteBuf buf) {
        // The fields are written in the order id, duration, amplifier, and decode reads them in
        // that same order.
        buf.m_130085_(pkt.effectId);
        buf.m_130130_(pkt.durationSec);
        buf.m_130130_(pkt.amplifier);
    }

    public static ApplyEffectPacket decode(FriendlyByteBuf buf) {
        return new ApplyEffectPacket(buf.m_130281_(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(ApplyEffectPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasRoosterAlliance(player))) return;
            if (!IlliasPowerpage.isRoosterPage(player)) return;

            MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(pkt.effectId);
            // An id that is not in the effect registry ends the handler with no effect.
            if (effect == null) return;

            // Seconds are capped at 3600 before converting to ticks, with a 20-tick floor: 30
            // gives 600 ticks, 5000 gives 72000, and 0 or a negative value gives 20.
            int ticks = Math.max(20, Math.min(pkt.durationSec, 3600) * 20);
            // The amplifier is limited to 0..255, so -3 becomes 0 and 300 becomes 255.
            int amp = Math.max(0, Math.min(pkt.amplifier, 255));
            // The flags mean not ambient, with visible particles, and with the effect icon shown.
            player.m_7292_(new MobEffectInstance(effect, ticks, amp, false, true, true));
            AllianceParticles.rooster(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
