/*
 * Keeps one in-memory snapshot per player of their own state and the area around them, and rolls
 * both back on request. setPoint fills a Checkpoint with position, rotation, health, food, effects
 * and slot-indexed inventory, plus block states, block entity tags and NBT of nearby non-player
 * living and item entities. It stores the Checkpoint in POINTS with an expiry 6000 ticks ahead.
 * restore clears living and item entities near the saved position, rewrites the saved blocks,
 * respawns the saved entities, puts the player back and renews the expiry. onTick removes points
 * whose expiry has passed, checking every 20 server ticks.
 */
package com.garnerio.goat.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public final class SnakeCheckpointManager {

    /**
     * 20 × 60 × 5 = 6000 ticks.
     */
    private static final long DURATION_TICKS = 20L * 60L * 5L;
    /**
     * The block box spans -8..8 in x and z and -4..8 in y around m_20183_, so 17 × 13 × 17 = 3757
     * positions are checked.
     */
    private static final int BLOCK_RADIUS = 8;
    /**
     * Entities are captured within this inflation of the player's bounding box; restore clears
     * within ENTITY_RADIUS + 2 of the saved position.
     */
    private static final int ENTITY_RADIUS = 16;

    /**
     * All fields are public and mutable. restore reads every one of them and rewrites only
     * createdAt and expireAt.
     */
    public static class Checkpoint {
        public ResourceKey<Level> dimension;
        public Vec3 playerPos;
        public float yRot;
        public float xRot;
        public float health;
        public int food;
        public float saturation;
        public List<MobEffectInstance> effects = new ArrayList<>();
        public ListTag inventory = new ListTag();
        public Map<BlockPos, BlockState> blocks = new HashMap<>();
        public Map<BlockPos, CompoundTag> blockEntities = new HashMap<>();
        public List<CompoundTag> entities = new ArrayList<>();
        public long expireAt;
        public long createdAt;
    }

    /**
     * Keyed by player UUID, so a second setPoint replaces the first. The map is a plain HashMap
     * held only in memory.
     */
    private static final Map<UUID, Checkpoint> POINTS = new HashMap<>();

    private SnakeCheckpointManager() {}

    public static void setPoint(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Checkpoint cp = new Checkpoint();
        cp.dimension = level.m_46472_();
        cp.playerPos = player.m_20182_();
        cp.yRot = player.m_146908_();
        cp.xRot = player.m_146909_();
        cp.health = player.m_21223_();
        cp.food = player.m_36324_().m_38702_();
        cp.saturation = player.m_36324_().m_38722_();
        for (MobEffectInstance effect : player.m_21220_()) {
            // Each effect is copied so the stored list is separate from the player's live
            // instances.
            cp.effects.add(new MobEffectInstance(effect));
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            // Empty slots are not stored. restore clears the whole inventory first, so they come
            // back empty.
            if (stack.m_41619_()) continue;
            CompoundTag slot = new CompoundTag();
            // The slot index is written next to the item data so restore can put each stack back
            // in the same slot.
            slot.m_128405_("Slot", i);
            stack.m_41739_(slot);
            cp.inventory.add(slot);
        }

        BlockPos center = player.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-BLOCK_RADIUS, -4, -BLOCK_RADIUS),
                center.m_7918_(BLOCK_RADIUS, 8, BLOCK_RADIUS))) {
            BlockState state = level.m_8055_(pos);
            // Positions whose state gives m_60795_ true are not stored, so restore never writes
            // those positions and leaves whatever is there then.
            if (state.m_60795_()) continue;
            BlockPos immutable = pos.m_7949_();
            cp.blocks.put(immutable, state);
            BlockEntity be = level.m_7702_(immutable);
            if (be != null) {
                cp.blockEntities.put(immutable, be.m_187480_());
            }
        }

        AABB box = player.m_20191_().m_82400_(ENTITY_RADIUS);
        Set<UUID> seen = new HashSet<>();
        // Players are excluded, and the seen set stops an entity from being stored twice across
        // the two queries.
        for (LivingEntity le : level.m_6443_(LivingEntity.class, box, e -> !(e instanceof Player) && e.m_6084_())) {
            if (!seen.add(le.m_20148_())) continue;
            CompoundTag tag = new CompoundTag();
            // Entities for which m_20223_ returns false are skipped. The id string is then added
            // so restore can hand the tag to EntityType.m_20642_.
            if (!le.m_20223_(tag)) continue;
            tag.m_128359_("id", EntityType.m_20613_(le.m_6095_()).toString());
            cp.entities.add(tag);
        }
        for (ItemEntity ie : level.m_45976_(ItemEntity.class, box)) {
            if (!seen.add(ie.m_20148_())) continue;
            CompoundTag tag = new CompoundTag();
            if (!ie.m_20223_(tag)) continue;
            tag.m_128359_("id", EntityType.m_20613_(ie.m_6095_()).toString());
            cp.entities.add(tag);
        }

        long now = level.m_46467_();
        cp.createdAt = now;
        // A new point expires 6000 ticks after the current m_46467_ of the player's level.
        cp.expireAt = now + DURATION_TICKS;
        POINTS.put(player.m_20148_(), cp);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11897_, SoundSource.PLAYERS, 1.0F, 0.5F);
        // The message receives the stored block count, the stored entity count and BLOCK_RADIUS as
        // arguments.
        player.m_5661_(Component.m_237110_(
                "message.goatalliance.snake_point_set_detail",
                cp.blocks.size(),
                cp.entities.size(),
                BLOCK_RADIUS), true);
    }

    public static void restore(ServerPlayer player) {
        Checkpoint cp = POINTS.get(player.m_20148_());
        if (cp == null) {
            player.m_5661_(Component.m_237115_("message.goatalliance.snake_no_point"), true);
            return;
        }
        // When cp.dimension gives no level, the player's current level is used instead.
        ServerLevel level = player.f_8924_.m_129880_(cp.dimension);
        if (level == null) level = player.m_284548_();
        ServerLevel world = level;

        // A box of 18 around the saved position, slightly wider than the 16 used at capture.
        // Non-player living and item entities in it get m_146870_ before the saved ones are
        // respawned.
        AABB area = new AABB(cp.playerPos, cp.playerPos).m_82400_(ENTITY_RADIUS + 2);
        for (Entity entity : world.m_45933_((Entity) null, area)) {
            if (entity instanceof Player) continue;
            if (entity instanceof LivingEntity || entity instanceof ItemEntity) {
                entity.m_146870_();
            }
        }

        for (Map.Entry<BlockPos, BlockState> entry : cp.blocks.entrySet()) {
            // Each saved state is written back with flag 3.
            world.m_7731_(entry.getKey(), entry.getValue(), 3);
        }
        for (Map.Entry<BlockPos, CompoundTag> entry : cp.blockEntities.entrySet()) {
            // An existing block entity loads the saved tag; otherwise one is built from the tag
            // and the now-restored state and added to the level.
            BlockEntity be = world.m_7702_(entry.getKey());
            if (be != null) {
                be.m_142466_(entry.getValue());
                be.m_6596_();
            } else {
                BlockEntity created = BlockEntity.m_155241_(entry.getKey(), world.m_8055_(entry.getKey()), entry.getValue());
                if (created != null) {
                    world.m_151523_(created);
                }
            }
        }
        for (CompoundTag tag : cp.entities) {
            // Any failure for one tag is swallowed, so the remaining entities are still spawned.
            try {
                EntityType.m_20642_(tag, world).ifPresent(world::m_7967_);
            } catch (Throwable ignored) {}
        }

        // A player in another level is moved with m_8999_; otherwise position and both rotations
        // are set separately.
        if (player.m_9236_() != world) {
            player.m_8999_(world, cp.playerPos.f_82479_, cp.playerPos.f_82480_, cp.playerPos.f_82481_, cp.yRot, cp.xRot);
        } else {
            player.m_6021_(cp.playerPos.f_82479_, cp.playerPos.f_82480_, cp.playerPos.f_82481_);
            player.m_146922_(cp.yRot);
            player.m_146926_(cp.xRot);
        }
        // Saved health is capped at m_21233_.
        player.m_21153_(Math.min(cp.health, player.m_21233_()));
        player.m_36324_().m_38705_(cp.food);
        player.m_36324_().m_38717_(cp.saturation);
        // Current effects are removed before copies of the saved ones are added; copying again
        // keeps the checkpoint reusable for later restores.
        player.m_21219_();
        for (MobEffectInstance effect : cp.effects) {
            player.m_7292_(new MobEffectInstance(effect));
        }
        player.m_150109_().m_6211_();
        for (int i = 0; i < cp.inventory.size(); i++) {
            CompoundTag slot = cp.inventory.m_128728_(i);
            int idx = slot.m_128451_("Slot");
            ItemStack stack = ItemStack.m_41712_(slot);
            // Stored slots outside the inventory's m_6643_ range are dropped.
            if (idx >= 0 && idx < player.m_150109_().m_6643_()) {
                player.m_150109_().m_6836_(idx, stack);
            }
        }

        long now = world.m_46467_();
        cp.createdAt = now;
        // Restoring renews the expiry, so the same point can be reloaded for another 6000 ticks.
        cp.expireAt = now + DURATION_TICKS;
        world.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
        player.m_5661_(Component.m_237115_("message.goatalliance.snake_point_loaded"), true);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Expiry is checked only once every 20 server ticks, in the END phase, using m_129783_'s
        // m_46467_ as the clock.
        if (event.getServer().m_129921_() % 20 != 0) return;
        long now = event.getServer().m_129783_().m_46467_();
        Iterator<Map.Entry<UUID, Checkpoint>> it = POINTS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Checkpoint> entry = it.next();
            if (now >= entry.getValue().expireAt) {
                ServerPlayer p = event.getServer().m_6846_().m_11259_(entry.getKey());
                if (p != null) {
                    p.m_213846_(Component.m_237115_("message.goatalliance.snake_point_expired"));
                }
                // Removal goes through the iterator so the map can change during the loop. A
                // player who is offline loses the point without any message.
                it.remove();
            }
        }
    }
}
