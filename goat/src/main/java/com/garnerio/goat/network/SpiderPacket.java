/*
 * Toggles a silence-zone entity from another mod. If the player's stored zone id resolves to a
 * live entity in this level, the zone is removed and nothing more happens. Otherwise any leftover
 * state is cleared and a new zone is spawned at the player's block. Owner links are then stored
 * both on the zone and on the player. removePlayerZone is public and shared with
 * SpiderCancelPacket; it finishes by sending stop-sound packets to nearby players.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SpiderPacket {
    /**
     * Player persistent-data keys: TAG_ZONE holds the zone entity's UUID and TAG_ZONE_POS its
     * spawn block packed into a long.
     */
    public static final String TAG_ZONE = "goatalliance_silence_zone";
    public static final String TAG_ZONE_POS = "goatalliance_silence_zone_pos";
    /**
     * The only sound id that stopZoneSound asks clients to stop.
     */
    private static final ResourceLocation ZONE_SOUND =
            new ResourceLocation("nastyas_miracle_stones_mod", "zone");

    public static void encode(SpiderPacket m, FriendlyByteBuf b) {}
    public static SpiderPacket decode(FriendlyByteBuf b) { return new SpiderPacket(); }

    public static void handle(SpiderPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasSpiderAlliance(player))) return;

            if (!IlliasPowerpage.isSpiderPage(player) && IlliasPowerpage.hasSpiderAlliance(player)) {
                IlliasPowerpage.set(player, GoatAllianceMod.SPIDER_POWERPAGE);
            }

            ServerLevel level = player.m_284548_();

            if (player.getPersistentData().m_128403_(TAG_ZONE)) {
                UUID id = player.getPersistentData().m_128342_(TAG_ZONE);
                Entity existing = level.m_8791_(id);
                // The toggle-off applies only when the stored UUID finds an entity in this level
                // that passes m_6084_; otherwise the code falls through and spawns a new zone.
                if (existing != null && existing.m_6084_()) {
                    removePlayerZone(player, level);
                    player.m_5661_(Component.m_237113_("§5Silence field removed"), true);
                    return;
                }
            }

            // Runs even when the stored id pointed at nothing. This clears stale tags, both flags
            // and any owned zones within 64 blocks before the new spawn.
            removePlayerZone(player, level);

            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(
                    new ResourceLocation("nastyas_miracle_stones_mod", "zoneofsilence"));
            if (type == null) {
                player.m_5661_(Component.m_237113_("§czoneofsilence missing (nastyas_miracle_stones_mod)"), true);
                return;
            }

            BlockPos pos = player.m_20183_();
            // If the spawn call returns null, the fallback creates the entity, positions it and
            // adds it to the level itself. The else branch only moves the already-spawned entity
            // onto the player's exact coordinates and yaw.
            Entity zone = type.m_262496_(level, pos, MobSpawnType.MOB_SUMMONED);
            if (zone == null) {
                zone = type.m_20615_(level);
                if (zone == null) {
                    player.m_5661_(Component.m_237113_("§cFailed to create Silence zone"), true);
                    return;
                }
                zone.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0);
                level.m_7967_(zone);
            } else {
                zone.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0);
            }

            CompoundTag data = zone.getPersistentData();
            // This UUID under goatalliance_owner is what removePlayerZone matches during its area
            // scan.
            data.m_128362_("goatalliance_owner", player.m_20148_());
            data.m_128359_("Owner", player.m_20149_());
            player.getPersistentData().m_128362_(TAG_ZONE, zone.m_20148_());
            // The packed block position lets removePlayerZone stop the sound at the right place
            // even after the entity is gone.
            player.getPersistentData().m_128356_(TAG_ZONE_POS, pos.m_121878_());
            player.getPersistentData().m_128379_("spider_power", true);

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_215750_, SoundSource.PLAYERS, 0.9f, 1.3f);
            player.m_5661_(Component.m_237113_("§dSilence!"), true);

            AllianceParticles.spider(player);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * soundPos is overwritten in order by the stored position, then the stored entity, then each
     * owned zone found in the scan, so the last one found is where the stop-sound is centred.
     * Flags and tags are cleared even when nothing is found.
     */
    public static void removePlayerZone(ServerPlayer player, ServerLevel level) {
        CompoundTag pd = player.getPersistentData();
        BlockPos soundPos = player.m_20183_();

        if (pd.m_128441_(TAG_ZONE_POS)) {
            soundPos = BlockPos.m_122022_(pd.m_128454_(TAG_ZONE_POS));
            pd.m_128473_(TAG_ZONE_POS);
        }

        if (pd.m_128403_(TAG_ZONE)) {
            UUID id = pd.m_128342_(TAG_ZONE);
            Entity e = level.m_8791_(id);
            if (e != null) {
                soundPos = e.m_20183_();
                e.m_146870_();
            }
            pd.m_128473_(TAG_ZONE);
        }

        pd.m_128379_("spider_power", false);
        pd.m_128379_("spider_power_r", false);

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(
                new ResourceLocation("nastyas_miracle_stones_mod", "zoneofsilence"));
        if (type != null) {
            // The scan box is the player's bounding box grown by 64 on each side. Zones owned by
            // other UUIDs in it are left alone.
            AABB box = player.m_20191_().m_82400_(64.0);
            for (Entity e : level.m_142425_(type, box, ent -> true)) {
                CompoundTag t = e.getPersistentData();
                if (t.m_128403_("goatalliance_owner")
                        && t.m_128342_("goatalliance_owner").equals(player.m_20148_())) {
                    soundPos = e.m_20183_();
                    e.m_146870_();
                }
            }
        }

        stopZoneSound(level, soundPos);
    }

    /**
     * One stop packet is built per sound source, five sources in all, so the sound stops whichever
     * category the client played it under.
     */
    private static void stopZoneSound(ServerLevel level, BlockPos pos) {
        ClientboundStopSoundPacket packet = new ClientboundStopSoundPacket(ZONE_SOUND, SoundSource.NEUTRAL);
        ClientboundStopSoundPacket packetMaster = new ClientboundStopSoundPacket(ZONE_SOUND, SoundSource.MASTER);
        ClientboundStopSoundPacket packetPlayers = new ClientboundStopSoundPacket(ZONE_SOUND, SoundSource.PLAYERS);
        ClientboundStopSoundPacket packetAmbient = new ClientboundStopSoundPacket(ZONE_SOUND, SoundSource.AMBIENT);
        ClientboundStopSoundPacket packetHostile = new ClientboundStopSoundPacket(ZONE_SOUND, SoundSource.HOSTILE);

        // Adding 0.5 targets the centre of the block.
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;

        for (ServerPlayer p : level.m_6907_()) {
            // 4096 equals 64 squared, the same 64 used by the removal scan's box.
            if (p.m_20275_(x, y, z) < 4096.0D) {
                p.f_8906_.m_9829_(packet);
                p.f_8906_.m_9829_(packetMaster);
                p.f_8906_.m_9829_(packetPlayers);
                p.f_8906_.m_9829_(packetAmbient);
                p.f_8906_.m_9829_(packetHostile);
            }
        }
    }
}
