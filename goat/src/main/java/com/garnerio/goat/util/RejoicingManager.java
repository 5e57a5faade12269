/*
 * Tracks which living entities each player has made "rejoicing" and holds them in place until
 * released. apply links owner and target in OWNER_TARGETS, writes TAG and TAG_OWNER into the
 * target's persistent data, applies four 40-tick effects and spawns a floating ModItems.HAPPY
 * ItemEntity whose UUID is kept in TARGET_HAPPY. Each living tick of a tagged entity reapplies the
 * effects, cancels its upward and sideways motion and moves or respawns the item, and jumps lose
 * their vertical push. Every 40 server ticks, targets that cannot be found in any level, or that
 * fail m_6084_, go through remove. remove clears both maps, the tags, the effects and the item.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.init.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public final class RejoicingManager {

    /**
     * Presence of this boolean in persistent data is what isRejoicing and the tick handlers test;
     * TAG_OWNER beside it holds the owner's UUID.
     */
    public static final String TAG = "goatalliance_rejoicing";
    public static final String TAG_OWNER = "goatalliance_rejoicing_owner";

    /**
     * Owner UUID to the UUIDs of its targets. Values are concurrent key sets, and an owner key is
     * dropped once its set empties.
     */
    private static final Map<UUID, Set<UUID>> OWNER_TARGETS = new ConcurrentHashMap<>();
    /**
     * Target UUID to the UUID of the single item entity floating in front of it; a new spawn
     * replaces the old entry.
     */
    private static final Map<UUID, UUID> TARGET_HAPPY = new ConcurrentHashMap<>();

    private RejoicingManager() {}

    /**
     * Returns without recording anything when owner.m_9236_().f_46443_ is true. Calling again for
     * the same target leaves the set unchanged, rewrites the tags and replaces the item. A target
     * applied by a second owner gets that owner in TAG_OWNER but also stays in the first owner's
     * set.
     */
    public static void apply(Player owner, LivingEntity target) {
        if (owner.m_9236_().f_46443_) return;
        UUID ownerId = owner.m_20148_();
        UUID targetId = target.m_20148_();
        OWNER_TARGETS.computeIfAbsent(ownerId, k -> ConcurrentHashMap.newKeySet()).add(targetId);

        CompoundTag data = target.getPersistentData();
        data.m_128379_(TAG, true);
        data.m_128362_(TAG_OWNER, ownerId);
        applyEffects(target);
        if (target instanceof Mob mob) {
            mob.m_21557_(true);
        }
        spawnOrUpdateHappy(target);
    }

    private static void applyEffects(LivingEntity target) {
        // Durations are 40 ticks with amplifiers 255, 4, 2 and 0, hidden particles and a shown
        // icon. Because onLivingTick reapplies them every tick, they run out within 40 ticks of
        // the entity no longer being ticked as rejoicing.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, false, false, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 40, 4, false, false, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 2, false, false, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false, true));
    }

    /**
     * The target and its item are looked up in every level of sourceLevel's server. Works when the
     * target is not found: the owner map and the item mapping are still cleared.
     */
    public static void remove(UUID ownerId, UUID targetId, ServerLevel sourceLevel) {
        // The owner key is removed once its last target goes, so getTargets returns an empty list
        // and the server sweep skips that owner.
        Set<UUID> set = OWNER_TARGETS.get(ownerId);
        if (set != null) {
            set.remove(targetId);
            if (set.isEmpty()) OWNER_TARGETS.remove(ownerId);
        }

        // When the target is not found or is not a LivingEntity, its tags and effects stay as they
        // are. If it later ticks with TAG still set, onLivingTick adds it back to the owner's set.
        Entity entity = findInAnyLevel(sourceLevel.m_7654_(), targetId);
        if (entity instanceof LivingEntity living) {
            living.getPersistentData().m_128473_(TAG);
            living.getPersistentData().m_128473_(TAG_OWNER);
            living.m_21195_(MobEffects.f_19597_);
            living.m_21195_(MobEffects.f_19599_);
            living.m_21195_(MobEffects.f_19613_);
            living.m_21195_(MobEffects.f_19619_);
            if (living instanceof Mob mob) {
                mob.m_21557_(false);
            }
        }

        // The item mapping is dropped even when the item entity itself cannot be found in any
        // level.
        UUID happyId = TARGET_HAPPY.remove(targetId);
        if (happyId != null) {
            Entity happy = findInAnyLevel(sourceLevel.m_7654_(), happyId);
            if (happy != null) happy.m_146870_();
        }
    }

    /** The entity with this UUID in whichever of the server's levels holds it, or null. */
    private static Entity findInAnyLevel(MinecraftServer server, UUID id) {
        // Levels are searched in the order m_129785_ yields them, and the first match is returned.
        for (ServerLevel level : server.m_129785_()) {
            Entity e = level.m_8791_(id);
            if (e != null) return e;
        }
        return null;
    }

    public static void removeAllForOwner(UUID ownerId, ServerLevel level) {
        // The set is taken out of the map first, so each remove call finds no set and only clears
        // the entity side. A copy is iterated because remove may edit the set.
        Set<UUID> set = OWNER_TARGETS.remove(ownerId);
        if (set == null) return;
        for (UUID targetId : new HashSet<>(set)) {
            remove(ownerId, targetId, level);
        }
    }

    public static List<UUID> getTargets(UUID ownerId) {
        Set<UUID> set = OWNER_TARGETS.get(ownerId);
        // Returns a copy, so callers cannot change the tracked set; an owner with no targets gives
        // an empty List.of().
        return set == null ? List.of() : new ArrayList<>(set);
    }

    public static boolean isRejoicing(LivingEntity entity) {
        return entity.getPersistentData().m_128471_(TAG);
    }

    private static void spawnOrUpdateHappy(LivingEntity target) {
        // Does nothing unless the target's level is a ServerLevel.
        if (!(target.m_9236_() instanceof ServerLevel level)) return;
        UUID targetId = target.m_20148_();
        // Any previous item is discarded only if it is found in the target's own level.
        UUID oldId = TARGET_HAPPY.get(targetId);
        if (oldId != null) {
            Entity old = level.m_8791_(oldId);
            if (old != null) old.m_146870_();
        }

        Vec3 pos = frontPos(target);
        ItemStack stack = new ItemStack(ModItems.HAPPY.get());
        ItemEntity happy = new ItemEntity(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, stack);
        happy.m_32010_(Integer.MAX_VALUE);
        happy.m_149678_();
        happy.m_32062_();
        happy.m_20242_(true);
        happy.m_20331_(true);
        // Two persistent-data keys mark the item and name the target UUID it belongs to.
        happy.getPersistentData().m_128379_("goatalliance_happy_marker", true);
        happy.getPersistentData().m_128362_("goatalliance_happy_target", targetId);
        level.m_7967_(happy);
        // Recorded after m_7967_, replacing any older mapping for this target.
        TARGET_HAPPY.put(targetId, happy.m_20148_());
    }

    private static Vec3 frontPos(LivingEntity target) {
        Vec3 look = target.m_20154_().m_82541_();
        // Offsets m_20182_ by the look vector's x and z times 1.2 and by 0.65 of m_20206_ upward.
        // For example, a look of x 1, z 0 with m_20206_ 2.0 gives an offset of (1.2, 1.3, 0).
        return target.m_20182_().m_82520_(look.f_82479_ * 1.2, target.m_20206_() * 0.65, look.f_82481_ * 1.2);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        // Untagged entities leave here, so the rest of the handler runs only for rejoicing ones.
        if (!isRejoicing(entity)) return;
        // A target dropped from its owner's set while it was unloaded joins it again, so the owner
        // can still list and release it.
        if (entity.getPersistentData().m_128403_(TAG_OWNER)) OWNER_TARGETS.computeIfAbsent(
                entity.getPersistentData().m_128342_(TAG_OWNER), k -> ConcurrentHashMap.newKeySet()).add(entity.m_20148_());

        applyEffects(entity);
        Vec3 motion = entity.m_20184_();
        // Horizontal motion is zeroed and vertical motion is clamped to at most 0. A y of 0.3
        // becomes 0 while -0.5 is kept, so the entity can fall but not rise.
        entity.m_20334_(0.0D, Math.min(0.0D, motion.f_82480_), 0.0D);
        entity.f_19864_ = true;
        entity.m_6862_(false);
        entity.f_20900_ = 0.0F;
        entity.f_20902_ = 0.0F;
        entity.f_20901_ = 0.0F;
        if (entity instanceof Player player) {
            player.m_6858_(false);
            player.f_20900_ = 0.0F;
            player.f_20902_ = 0.0F;
        }
        if (entity instanceof Mob mob) {
            mob.m_21557_(true);
            mob.m_21573_().m_26573_();
            mob.m_6710_(null);
        }

        // Keep the happy item floating in front of the target, respawning it if it is gone
        UUID happyId = TARGET_HAPPY.get(entity.m_20148_());
        // The item is looked up only in the entity's own level. A missing mapping, a missing
        // entity or a non-ItemEntity all lead to a fresh spawn, which also restores items after
        // TARGET_HAPPY has been emptied.
        if (happyId != null && entity.m_9236_() instanceof ServerLevel level) {
            Entity happy = level.m_8791_(happyId);
            if (happy instanceof ItemEntity) {
                Vec3 pos = frontPos(entity);
                happy.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
                // Velocity is zeroed each tick so the item does not drift from the position just
                // set.
                happy.m_20256_(Vec3.f_82478_);
            } else {
                spawnOrUpdateHappy(entity);
            }
        } else {
            spawnOrUpdateHappy(entity);
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        if (isRejoicing(event.getEntity())) {
            // Multiplies the y component of motion by 0 and keeps x and z, cancelling the jump's
            // upward push.
            event.getEntity().m_20256_(event.getEntity().m_20184_().m_82542_(1.0, 0.0, 1.0));
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs only in the END phase and only when m_129921_ is a multiple of 40.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer().m_129921_() % 40 != 0) return;

        // Entries and target sets are copied because remove edits both during the loop.
        for (Map.Entry<UUID, Set<UUID>> entry : new ArrayList<>(OWNER_TARGETS.entrySet())) {
            UUID ownerId = entry.getKey();
            ServerPlayer owner = event.getServer().m_6846_().m_11259_(ownerId);
            // Targets are looked up in every level, so one held in another dimension than its owner
            // is kept. remove gets the owner's level when the owner is online, else m_129783_.
            ServerLevel level = owner != null ? owner.m_284548_() : event.getServer().m_129783_();
            for (UUID targetId : new HashSet<>(entry.getValue())) {
                Entity target = findInAnyLevel(event.getServer(), targetId);
                if (target == null || !target.m_6084_()) {
                    remove(ownerId, targetId, level);
                }
            }
        }
    }
}
