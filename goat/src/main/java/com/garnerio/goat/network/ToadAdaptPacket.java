/*
 * Grants the sending player a timed adaptation effect tied to a source label carried by the
 * packet. The label is encoded and decoded symmetrically. The server thread first checks ability
 * use, then records the label and an expiry time in the player's persistent data. It clears the
 * toad detransformation effect before and after applying the adaptation effect, and finally shows
 * the label in the action bar.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ToadAdaptPacket {
    public static final String TAG_SOURCE = "goatalliance_toad_adapt_src";
    public static final String TAG_UNTIL  = "goatalliance_toad_adapt_until"; // game time long

    public final String sourceId;

    public ToadAdaptPacket(String sourceId) {
        // A null label becomes "adaptive", so encode never writes null.
        this.sourceId = sourceId == null ? "adaptive" : sourceId;
    }

    public static void encode(ToadAdaptPacket pkt, FriendlyByteBuf buf) {
        // The 32-character cap must match the one used in decode, or reads of longer labels fail.
        buf.m_130072_(pkt.sourceId, 32);
    }

    public static ToadAdaptPacket decode(FriendlyByteBuf buf) {
        return new ToadAdaptPacket(buf.m_130136_(32));
    }

    public static void handle(ToadAdaptPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            if (!IlliasPowerpage.canUseAbility(sp, IlliasPowerpage.hasToadAlliance(sp)))
                return;

            sp.getPersistentData().m_128359_(TAG_SOURCE, pkt.sourceId);
            // Expiry is stored as absolute game time: at game time 5000 the tag holds 6200.
            sp.getPersistentData().m_128356_(TAG_UNTIL, sp.m_9236_().m_46467_() + 1200L); // 60s

            MobEffect detrans = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("nastyas_miracle_stones_mod", "toad_detransformation"));
            if (detrans != null) sp.m_21195_(detrans);

            MobEffect adapt = ForgeRegistries.MOB_EFFECTS.getValue(
                new ResourceLocation("nastyas_miracle_stones_mod", "addaptation"));
            if (adapt != null) sp.m_7292_(new MobEffectInstance(adapt, 20 * 60, 0, false, true, true));

            if (detrans != null) sp.m_21195_(detrans);

            sp.m_5661_(Component.m_237113_("§aAdaptation: §f" + pkt.sourceId), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
