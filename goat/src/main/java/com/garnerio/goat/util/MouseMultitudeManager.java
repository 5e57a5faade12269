/*
 * Runs the mouse multitude ability on the server. summon shrinks the player and splits their
 * health evenly between them and a ring of MouseCloneEntity clones, dismiss pools the health of
 * surviving clones back and undoes every change, and switchBody swaps the player's place with the
 * next live clone. Two kinds of state work together: the static CLONES map of owner UUID to clone
 * UUIDs, which lives only in memory, and the flags kept in the player's persistent data. dismiss
 * and switchBody look at both, so either one alone is enough to undo or continue the ability. Each
 * state change is sent to clients through sync.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.entity.MouseCloneEntity;
import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.MouseSyncPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/** Mouse multitude: shrinks the player and splits their health among clones placed around them. */
public final class MouseMultitudeManager {
    public static final String SHRINK_TAG = "goatalliance_mouse_shrunk";
    public static final String CLONE_COUNT_TAG = "goatalliance_mouse_clone_count";
    public static final String SCALE_TAG = "goatalliance_mouse_scale";
    public static final String SWITCH_INDEX_TAG = "goatalliance_mouse_switch_idx";

    /**
     * Maps an owner's UUID to the UUIDs of the clones spawned for them. isActive counts an empty
     * list the same as a missing entry.
     */
    private static final Map<UUID, List<UUID>> CLONES = new HashMap<>();
    /**
     * Fixed modifier id, so the speed bonus can be removed by this id before it is added again and
     * in dismiss.
     */
    private static final UUID SHRINK_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    private MouseMultitudeManager() {}

    public static int getCloneCount(ServerPlayer player) {
        int n = player.getPersistentData().m_128451_(CLONE_COUNT_TAG);
        // A stored value outside 2..7, such as 0, falls back to the default of 5.
        if (n < 2 || n > 7) n = 5;
        return n;
    }

    public static void setCloneCount(ServerPlayer player, int count) {
        // Clamps the request, so 9 becomes 7 and 0 becomes 2.
        int n = Math.max(2, Math.min(7, count));
        player.getPersistentData().m_128405_(CLONE_COUNT_TAG, n);
        player.m_5661_(Component.m_237110_("message.goatalliance.mouse_clone_count", n), true);
        // Re-summoning applies the new count at once. summon dismisses first, so the clones'
        // health is pooled back before it is split again.
        if (isActive(player.m_20148_())) summon(player);
    }

    public static boolean isActive(UUID player) {
        return CLONES.containsKey(player) && !CLONES.get(player).isEmpty();
    }

    public static boolean isShrunk(ServerPlayer player) {
        return player.getPersistentData().m_128471_(SHRINK_TAG);
    }

    public static void toggle(ServerPlayer player) {
        if (isActive(player.m_20148_())) dismiss(player);
        else summon(player);
    }

    public static void summon(ServerPlayer player) {
        // Clears any earlier clones and restores pooled health before splitting, so clones from
        // two calls never exist together.
        dismiss(player);
        ServerLevel level = player.m_284548_();
        List<UUID> ids = new ArrayList<>();
        int cloneCount = getCloneCount(player);
        // With 5 clones each clone gets scale 0.2, and this value is also stored and synced as the
        // player's scale.
        float scale = 1f / cloneCount;
        // Health is split across the player and every clone. 20 hp with 5 clones gives 20/6 ≈ 3.33
        // each; 6 hp gives 1 each, so dismiss pools back the same 6.
        float sharedHp = player.m_21223_() / (cloneCount + 1f);
        player.m_21153_(sharedHp);
        player.getPersistentData().m_128379_(SHRINK_TAG, true);
        player.getPersistentData().m_128350_(SCALE_TAG, scale);
        player.getPersistentData().m_128405_(SWITCH_INDEX_TAG, 0);
        // The three effects last 6000 ticks unless dismiss removes them earlier.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 6000, 2, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 6000, 1, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 6000, 0, false, false, true));
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null) {
            // Removing by the fixed id before adding keeps a repeated summon from adding a second
            // copy of the bonus.
            speed.m_22120_(SHRINK_SPEED_UUID);
            speed.m_22125_(new AttributeModifier(SHRINK_SPEED_UUID, "mouse_shrink_speed", 0.08, AttributeModifier.Operation.ADDITION));
        }
        for (int i = 0; i < cloneCount; i++) {
            // The clones are spaced evenly around a circle. With 5 clones the steps are 72
            // degrees, and dist is 1.2 + 0.2 = 1.4 blocks from the player.
            double ang = Math.PI * 2 * i / cloneCount;
            double dist = 1.2 + scale;
            Vec3 pos = player.m_20182_().m_82520_(Math.cos(ang) * dist, 0.05, Math.sin(ang) * dist);
            MouseCloneEntity clone = ModEntities.MOUSE_CLONE.get().m_20615_(level);
            // A clone that fails to create is skipped, so ids may hold fewer entries than
            // cloneCount.
            if (clone == null) continue;
            // Each clone faces the player's yaw turned by its own angle on the ring.
            clone.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_() + (float) Math.toDegrees(ang), 0f);
            clone.setOwner(player.m_20148_());
            clone.setCloneScale(scale);
            clone.setSlim(true);
            // Max health is lowered to the shared share before health is set, so each clone starts
            // at full health for its share.
            if (clone.m_21051_(Attributes.f_22276_) != null)
                clone.m_21051_(Attributes.f_22276_).m_22100_(sharedHp);
            clone.m_21153_(sharedHp);
            clone.copyFromPlayer(player);
            level.m_7967_(clone);
            ids.add(clone.m_20148_());
        }
        // Recording the ids is what makes isActive true; if no clone spawned, the list is empty
        // and isActive stays false.
        CLONES.put(player.m_20148_(), ids);
        sync(player, true, scale);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.8f, 1.6f);
        player.m_5661_(Component.m_237115_("message.goatalliance.mouse_multitude_on"), true);
        player.m_5661_(Component.m_237115_("message.goatalliance.mouse_switch_hint"), true);
    }

    public static void dismiss(ServerPlayer player) {
        List<UUID> ids = CLONES.remove(player.m_20148_());
        // Returns early when there is nothing to undo. A shrink flag without a map entry still
        // gets reset below.
        if (ids == null && !player.getPersistentData().m_128471_(SHRINK_TAG)) return;
        ServerLevel level = player.m_284548_();
        float totalHp = player.m_21223_();
        if (ids != null) for (UUID id : ids) {
            Entity e = level.m_8791_(id);
            // Only living clones add their health back, so the share held by a clone that died is
            // lost.
            if (e instanceof MouseCloneEntity mc && mc.m_6084_()) {
                totalHp += mc.m_21223_();
                mc.m_146870_();
            }
        }
        // The pooled total is capped at the player's max health.
        player.m_21153_(Math.min(player.m_21233_(), totalHp));
        player.getPersistentData().m_128379_(SHRINK_TAG, false);
        player.getPersistentData().m_128350_(SCALE_TAG, 1f);
        player.getPersistentData().m_128405_(SWITCH_INDEX_TAG, 0);
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19603_);
        player.m_21195_(MobEffects.f_19606_);
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null) speed.m_22120_(SHRINK_SPEED_UUID);
        sync(player, false, 1f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.8f, 0.7f);
        player.m_5661_(Component.m_237115_("message.goatalliance.mouse_multitude_off"), true);
    }

    /** Swap control with the next clone in the ring (cycle around). */
    public static void switchBody(ServerPlayer player) {
        // Either an entry in the map or the persistent shrink flag lets the switch go on.
        if (!isActive(player.m_20148_()) && !isShrunk(player)) {
            player.m_5661_(Component.m_237115_("message.goatalliance.mouse_switch_need"), true);
            return;
        }
        ServerLevel level = player.m_284548_();
        List<UUID> ids = CLONES.getOrDefault(player.m_20148_(), List.of());
        List<MouseCloneEntity> alive = new ArrayList<>();
        List<UUID> aliveIds = new ArrayList<>();
        for (UUID id : ids) {
            Entity e = level.m_8791_(id);
            if (e instanceof MouseCloneEntity mc && mc.m_6084_()) {
                alive.add(mc);
                aliveIds.add(id);
            }
        }
        // Dead clones are pruned from the map here, so later calls see only living ones.
        CLONES.put(player.m_20148_(), aliveIds);
        // When no clone is left alive, the whole ability is undone.
        if (alive.isEmpty()) {
            dismiss(player);
            return;
        }
        int idx = player.getPersistentData().m_128451_(SWITCH_INDEX_TAG);
        // The stored index moves one step and wraps. summon stores 0, so the first switch goes to
        // the clone at index 1; with 3 living clones and a stored 2, the next index is 0.
        idx = (idx + 1) % alive.size();
        player.getPersistentData().m_128405_(SWITCH_INDEX_TAG, idx);
        MouseCloneEntity target = alive.get(idx);

        // Swap player <-> target entity positions (full state: pos + rot + vel)
        double px = player.m_20185_(), py = player.m_20186_(), pz = player.m_20189_();
        float pyaw = player.m_146908_(), ppitch = player.m_146909_();
        Vec3 pVel = player.m_20184_();
        double cx = target.m_20185_(), cy = target.m_20186_(), cz = target.m_20189_();
        float cyaw = target.m_146908_(), cpitch = target.m_146909_();
        Vec3 cVel = target.m_20184_();

        player.m_6021_(cx, cy, cz);
        player.m_146922_(cyaw);
        player.m_146926_(cpitch);
        player.m_20256_(cVel);
        player.f_19789_ = 0;

        target.m_6021_(px, py, pz);
        target.m_146922_(pyaw);
        target.m_146926_(ppitch);
        target.m_20256_(pVel);
        target.f_19789_ = 0;
        // Stop the clone's navigation and targeting so it doesn't head back to the old spot
        target.m_21573_().m_26573_();
        target.m_6710_(null);

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_,
            SoundSource.PLAYERS, 0.6f, 1.4f);
        player.m_5661_(
            Component.m_237110_("message.goatalliance.mouse_switch", idx + 1, alive.size()),
            true);
    }

    /**
     * Sends the state to the player and to every client tracking them, so all of them see the same
     * scale.
     */
    private static void sync(ServerPlayer player, boolean active, float scale) {
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
        new MouseSyncPacket(player.m_20148_(), active, scale));
    }
}
