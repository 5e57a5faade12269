/*
 * Keeps each player's dragon form state (mode, water amount, tangibility, hide and shield flags,
 * scale) in the player's persistent NBT and drives it from ability calls and Forge event handlers.
 * Ability methods check the mode and hidden flag, pay through spendWater, change blocks or
 * entities in the world, and then push the new state to clients through sync. onPlayerTick runs
 * once per server tick for each server player in a dragon mode. It re-enables flight, draws
 * particles, absorbs nearby water and rebuilds a movable shield. Two in-memory maps track the
 * blocks placed for hiding and shielding, and each is mirrored into NBT so cleanup still works
 * when the map has no entry. The attack and hurt handlers cancel damage to intangible or hidden
 * players and scale up the damage they deal in tangible water form.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.network.DragonSyncPacket;
import com.garnerio.goat.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Handles Dragon Form powers:
 *  MODE_WIND  — intangible flight with spiral particles around the body.
 *  MODE_WATER — absorbs water from surroundings, grows with water level,
 *               intangible by default, has these abilities:
 *                 Toggle tangibility  — body becomes physical again
 *                 Water Shot          — water beam along the line of sight
 *                 Water Stun          — freeze/paralyze entity
 *                 Hide                — invisible, water block at the feet
 *                 Shield              — shell of blocks pushes mobs away
 */
@Mod.EventBusSubscriber(modid = "goatalliance")
public final class DragonModeManager {

    @SuppressWarnings("unused")
    private DragonModeManager() {}

    // ── NBT keys ──────────────────────────────────────────────────────────────

    public static final String TAG_MODE            = "goatalliance_dragon_mode";
    /**
     * Water amount, kept in 0..MAX_WATER by the writers here: addWater caps at MAX_WATER and
     * spendWater refuses any cost larger than the stored amount.
     */
    public static final String TAG_WATER           = "goatalliance_dragon_water";
    /**
     * Read by isTangible only in MODE_WATER. Wind ignores it and MODE_NONE counts as tangible
     * whatever it holds.
     */
    public static final String TAG_TANGIBLE        = "goatalliance_dragon_tangible";
    /**
     * Set by waterHide and cleared by endHide and clearWaterStates. While it is true the abilities
     * refuse to run, regen stops and damage to the player is cancelled.
     */
    public static final String TAG_HIDDEN          = "goatalliance_dragon_hidden";
    public static final String TAG_SHIELD          = "goatalliance_dragon_shield";
    /**
     * Shell radius, stored as clamped size + 1, so it runs from 2 to 6.
     */
    public static final String TAG_SHIELD_R        = "goatalliance_dragon_shield_r";
    /**
     * When true, onPlayerTick rebuilds the shell around the player every 5 ticks. When false the
     * shell stays where it was cast.
     */
    public static final String TAG_SHIELD_MOVE     = "goatalliance_dragon_shield_move";
    /**
     * Shield centre block coordinates. The 8-tick particle ring reads them, and a movable shield
     * rewrites them at each rebuild.
     */
    public static final String TAG_SHIELD_X        = "goatalliance_dragon_shield_x";
    public static final String TAG_SHIELD_Y        = "goatalliance_dragon_shield_y";
    public static final String TAG_SHIELD_Z        = "goatalliance_dragon_shield_z";
    /**
     * Packed long of the hide water block, the NBT mirror of BODY_WATER_POS.
     */
    public static final String TAG_BODY_WATER      = "goatalliance_body_water";
    /**
     * Shield block positions packed into longs, so the shell can still be cleared when
     * SHIELD_BLOCKS has no entry for the player (after a server restart).
     */
    public static final String TAG_SHIELD_BLOCKS   = "goatalliance_dragon_shield_blocks";

    public static final int MODE_NONE  = 0;
    public static final int MODE_WIND  = 1;
    public static final int MODE_WATER = 2;

    public static final int MAX_WATER  = 100;

    // Cost per ability activation
    public static final int COST_SHOT         = 10;
    public static final int COST_STUN         = 40;
    public static final int COST_HIDE         = 25;
    /**
     * Shield cost is this times the clamped size, so 12 to 60 water.
     */
    public static final int COST_SHIELD_PER   = 12;   // × size (1..5)

    // Water shield uses a tracked set of shield blocks we placed, kept in step with
    // TAG_SHIELD_BLOCKS.   Cleared when the shield is dispelled or mode changes.
    private static final Map<UUID, List<BlockPos>> SHIELD_BLOCKS = new ConcurrentHashMap<>();
    /**
     * Body-water block of each hidden player, keyed by UUID. It lives only in memory, so endHide
     * falls back to TAG_BODY_WATER when there is no entry.
     */
    private static final Map<UUID, BlockPos> BODY_WATER_POS = new ConcurrentHashMap<>();

    /**
     * Block state used for every shell block. buildShieldShell also accepts a position already
     * holding this block, and clearShieldBlocksOnly removes it.
     */
    private static final BlockState SHIELD_BLOCK =
            Blocks.f_50203_.m_49966_();

    // ── Accessors ─────────────────────────────────────────────────────────────

    public static int getMode(Player player) {
        return player.getPersistentData().m_128451_(TAG_MODE);
    }

    public static int getWater(Player player) {
        return player.getPersistentData().m_128451_(TAG_WATER);
    }

    /**
     * Wind is never tangible, so the damage handlers cancel every hit on a wind-mode player.
     */
    public static boolean isTangible(Player player) {
        int mode = getMode(player);
        if (mode == MODE_WIND) return false;       // wind is always phased-through
        if (mode == MODE_WATER) return player.getPersistentData().m_128471_(TAG_TANGIBLE);
        return true;                                // MODE_NONE → solid
    }

    public static boolean isHidden(Player player) {
        return player.getPersistentData().m_128471_(TAG_HIDDEN);
    }

    public static boolean hasShield(Player player) {
        return player.getPersistentData().m_128471_(TAG_SHIELD);
    }

    // ── Sync helper ───────────────────────────────────────────────────────────

    public static void sync(ServerPlayer player) {
        // Goes to the player and to everyone tracking them. Only mode, water, hidden and shield
        // are sent; tangibility and scale are not in the packet.
        ModNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new DragonSyncPacket(player.m_20148_(),
                        getMode(player), getWater(player), isHidden(player), hasShield(player)));
    }

    // ── Mode management ───────────────────────────────────────────────────────

    public static void setMode(ServerPlayer player, int mode) {
        CompoundTag data = player.getPersistentData();
        // prev is read before TAG_MODE is overwritten, so the scale update at the end runs only on
        // a real mode change.
        int prev = data.m_128451_(TAG_MODE);

        // Cleanup water-only effects when changing mode
        clearWaterStates(player);

        // clearWaterStates has already removed the hide water and the shield blocks, so nothing
        // from the previous mode outlives the switch.
        data.m_128405_(TAG_MODE, mode);
        if (mode == MODE_NONE) {
            // Leaving dragon form empties the tank, so a later water mode starts at 0. Going from
            // water to wind and back keeps the amount, because wind never touches TAG_WATER.
            data.m_128405_(TAG_WATER, 0);
            data.m_128379_(TAG_TANGIBLE, false);
            // Keep flight only for creative/spectator players.
            player.m_150110_().f_35936_ = player.m_7500_() || player.m_5833_();
            if (!player.m_7500_() && !player.m_5833_()) player.m_150110_().f_35935_ = false;
            player.m_6885_();
            player.m_20242_(false);
            // Scale goes back to 1 on exit whatever the water level was.
            setScale(player, 1.0F);
            player.m_6842_(false);
            player.m_5661_(Component.m_237115_("message.goatalliance.dragon_form_off"), true);
            sync(player);
            return;
        }

        // Wind forces intangibility. Both ability flags are set so the player can fly at once.
        if (mode == MODE_WIND) {
            data.m_128379_(TAG_TANGIBLE, false);
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            player.m_6885_();
            player.f_19789_ = 0F;
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11886_, SoundSource.PLAYERS, 1.0F, 1.5F);
            player.m_5661_(Component.m_237115_("message.goatalliance.dragon_wind"), true);
        }
        // Every switch into water starts intangible, even from a tangible water state, because
        // TAG_TANGIBLE is reset here.
        if (mode == MODE_WATER) {
            // Water starts intangible — player "becomes water".   They can toggle
            // tangibility when they want to be solid again.
            data.m_128379_(TAG_TANGIBLE, false);
            // An existing amount is kept, so water → wind → water keeps the tank. Only a missing
            // key starts at 0.
            if (!data.m_128441_(TAG_WATER)) data.m_128405_(TAG_WATER, 0);
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            player.m_6885_();
            player.f_19789_ = 0F;
            player.m_9236_().m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12278_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // The entry message shows the carried-over water amount.
            player.m_5661_(Component.m_237110_("message.goatalliance.dragon_water", getWater(player)), true);
        }
        // Choosing the current mode again skips the rescale and leaves the stored scale as it was.
        if (prev != mode && mode != MODE_NONE) {
            // size applied / updated
            if (mode != MODE_WATER) setScale(player, 1.0F);
            else updateScaleFromWater(player);
        }
        // clearWaterStates already sent one packet, so a mode change sends two, and the last one
        // carries the new mode.
        sync(player);
    }

    /** Toggles tangible mode.   Only meaningful while in {@link #MODE_WATER}. */
    public static void toggleTangible(ServerPlayer player) {
        // Ignored outside water mode, where TAG_TANGIBLE has no effect.
        if (getMode(player) != MODE_WATER) return;
        // Hiding forces intangibility, so the toggle is refused until hide ends.
        if (isHidden(player)) {
            player.m_5661_(Component.m_237115_("message.goatalliance.dragon_need_exit_water"), true);
            return;
        }
        // Flips the stored flag. The damage handlers read it on the next event, so the change
        // takes effect at once.
        boolean now = !player.getPersistentData().m_128471_(TAG_TANGIBLE);
        player.getPersistentData().m_128379_(TAG_TANGIBLE, now);
        player.m_5661_(Component.m_237115_(now
                ? "message.goatalliance.dragon_tangible_on"
                : "message.goatalliance.dragon_tangible_off"), true);
        sync(player);
    }

    // ── Water levels & resources ──────────────────────────────────────────────

    public static void addWater(ServerPlayer player, int amount) {
        // Capped at MAX_WATER: 95 + 10 gives 100, and the extra 5 is dropped.
        int w = Math.min(MAX_WATER, getWater(player) + amount);
        player.getPersistentData().m_128405_(TAG_WATER, w);
        updateScaleFromWater(player);
        sync(player);
    }

    /**
     * Returns false and shows the current and needed amounts without changing anything when short.
     * Callers must stop on false. On success it rescales and syncs.
     */
    public static boolean spendWater(ServerPlayer player, int cost) {
        int w = getWater(player);
        // An exact amount is enough: 10 water pays a 10-cost shot and leaves 0.
        if (w < cost) {
            player.m_5661_(Component.m_237110_(
                    "message.goatalliance.dragon_low_water", w, cost), true);
            return false;
        }
        player.getPersistentData().m_128405_(TAG_WATER, w - cost);
        updateScaleFromWater(player);
        sync(player);
        return true;
    }

    private static void updateScaleFromWater(ServerPlayer player) {
        int w = getWater(player);
        // 1.0 base, +0.5 at 33% water, +1.0 at 66%, +1.5 at full.   Capped at 2.5×.
        float scale = 1f + (w / 100f) * 1.5f;
        setScale(player, scale);
    }

    private static void setScale(ServerPlayer player, float scale) {
        // Stored scale value; getScale falls back to 1.0 when unset.
        player.getPersistentData().m_128350_("goatalliance_dragon_scale", scale);
    }

    public static float getScale(Player player) {
        float s = player.getPersistentData().m_128457_("goatalliance_dragon_scale");
        // A missing or non-positive stored value reads as 1.
        return s <= 0 ? 1F : s;
    }

    public static float waterDamageMultiplier(Player player) {
        // More water = much more damage on collision.   0.5× .. 4×
        return 0.5F + (getWater(player) / 100f) * 3.5F;
    }

    // ── Abilities ─────────────────────────────────────────────────────────────

    public static void waterShot(ServerPlayer player) {
        if (getMode(player) != MODE_WATER) return;
        if (isHidden(player)) return;
        // The mode and hide checks come first, so no water is spent when the shot isn't allowed.
        if (!spendWater(player, COST_SHOT)) return;

        ServerLevel level = player.m_284548_();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        // The beam stops at the first block in its way.
        HitResult wall = player.m_19907_(24 * 0.85, 0F, false);

        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12278_, SoundSource.PLAYERS, 1.2F, 1.4F);
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11778_, SoundSource.PLAYERS, 0.8F, 1.6F);

        // Visible "water bullet" — chunks of water particles streaming forward
        // plus instant-hit segments along the line of sight for damage.
        for (int i = 1; i <= 24; i++) {
            // 24 points spaced 0.85 apart, so the beam reaches about 20.4 blocks from the eye,
            // or up to the first block in the way.
            Vec3 point = eye.m_82549_(look.m_82490_(i * 0.85));
            // Stops at the first sample farther from the eye than the block hit, so neither
            // particles nor damage pass through walls. On a MISS all 24 samples run.
            if (wall.m_6662_() != HitResult.Type.MISS && eye.m_82554_(point) > eye.m_82554_(wall.m_82450_())) break;
            level.m_8767_(ParticleTypes.f_123769_, point.f_82479_, point.f_82480_, point.f_82481_,
                    10, 0.15, 0.15, 0.15, 0.05);
            level.m_8767_(ParticleTypes.f_123804_, point.f_82479_, point.f_82480_, point.f_82481_,
                    4, 0.10, 0.10, 0.10, 0.0);
            level.m_8767_(ParticleTypes.f_123795_, point.f_82479_, point.f_82480_, point.f_82481_,
                    3, 0.08, 0.08, 0.08, 0.02);
            // Points 3, 6, … 24, so eight extra particles per full beam.
            if (i % 3 == 0) {
                level.m_8767_(ParticleTypes.f_123796_, point.f_82479_, point.f_82480_, point.f_82481_,
                        1, 0.05, 0.05, 0.05, 0.01);
            }

            // Each sample checks a cube 1.4 blocks wide. With 0.85 spacing, neighbouring cubes
            // overlap and the beam has no gaps.
            AABB box = new AABB(point.f_82479_ - 0.7, point.f_82480_ - 0.7, point.f_82481_ - 0.7,
                    point.f_82479_ + 0.7, point.f_82480_ + 0.7, point.f_82481_ + 0.7);
            List<LivingEntity> hits = level.m_6443_(LivingEntity.class, box,
                    e -> e != player && e.m_6084_());
            for (LivingEntity le : hits) {
                // Damage uses the water left after paying: 100 water drops to 90, giving 6 + 90 ×
                // 0.05 = 10.5.
                le.m_6469_(player.m_269291_().m_269075_(player), 6.0F + getWater(player) * 0.05F);
                // Strength 0.45. The direction arguments are the player's x and z minus the
                // target's.
                le.m_147240_(0.45, player.m_20185_() - le.m_20185_(), player.m_20189_() - le.m_20189_());
                level.m_8767_(ParticleTypes.f_123769_,
                        le.m_20185_(), le.m_20186_() + 1.0, le.m_20189_(), 20, 0.3, 0.5, 0.3, 0.1);
            }
        }

        player.m_5661_(Component.m_237110_(
                "message.goatalliance.dragon_shot", COST_SHOT), true);
    }

    /**
     * The target is found before spending, so a miss costs no water.
     */
    public static void waterStun(ServerPlayer player) {
        if (getMode(player) != MODE_WATER) return;
        if (isHidden(player)) return;

        // Looks up to 32 blocks along the line of sight.
        LivingEntity target = findLookTarget(player, 32.0);
        if (target == null) {
            player.m_5661_(Component.m_237115_("message.goatalliance.dragon_no_target"), true);
            return;
        }
        if (!spendWater(player, COST_STUN)) return;

        // Hard freeze — heavy slowness and mining fatigue for 5s, weakness for 4s,
        // and the target's motion is stopped.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 6, false, true, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 4, false, true, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 1, false, true, true));
        target.m_20256_(Vec3.f_82478_);
        target.f_19864_ = true;

        ServerLevel level = player.m_284548_();
        // Visual freeze burst
        for (int i = 0; i < 48; i++) {
            // 48 points around a circle of radius 1.1. i % 8 stacks them on eight heights from 0.2
            // to 1.95 above the target's y.
            double a = i * Math.PI * 2 / 48;
            double r = 1.1;
            level.m_8767_(ParticleTypes.f_123769_,
                    target.m_20185_() + Math.cos(a) * r, target.m_20186_() + 0.2 + (i % 8) * 0.25,
                    target.m_20189_() + Math.sin(a) * r, 2, 0.02, 0.02, 0.02, 0.01);
            level.m_8767_(ParticleTypes.f_123774_,
                    target.m_20185_() + Math.cos(a) * 0.6,
                    target.m_20186_(),
                    target.m_20189_() + Math.sin(a) * 0.6, 1, 0.0, 0.1, 0.0, 0.02);
        }
        level.m_8767_(ParticleTypes.f_123813_,
                target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                1, 0.0, 0.0, 0.0, 0.0);
        level.m_5594_(null, target.m_20183_(),
                SoundEvents.f_11917_, SoundSource.PLAYERS, 1.4F, 0.6F);
        level.m_5594_(null, target.m_20183_(),
                SoundEvents.f_11880_, SoundSource.PLAYERS, 0.5F, 1.5F);

        player.m_5661_(Component.m_237110_(
                "message.goatalliance.dragon_stun", COST_STUN), true);
    }

    public static void waterHide(ServerPlayer player) {
        if (getMode(player) != MODE_WATER) return;
        // Using hide again while hidden ends it at no cost instead of paying again.
        if (isHidden(player)) {
            endHide(player);
            return;
        }
        if (!spendWater(player, COST_HIDE)) return;

        player.getPersistentData().m_128379_(TAG_HIDDEN, true);
        // Hiding always drops tangibility.
        player.getPersistentData().m_128379_(TAG_TANGIBLE, false);
        player.m_6842_(true);

        // Place a water source where the player stands RIGHT NOW.   Its
        // position is tracked so endHide() can clean up.
        ServerLevel level = player.m_284548_();
        // force = true places the block even when BODY_WATER_POS already holds this position.
        placeBodyWater(player, true);
        level.m_8767_(ParticleTypes.f_123769_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                50, 0.5, 0.8, 0.5, 0.15);
        level.m_8767_(ParticleTypes.f_123804_, player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_(),
                30, 0.4, 0.6, 0.4, 0.05);
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11778_, SoundSource.PLAYERS, 1.2F, 0.9F);
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12277_, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.m_5661_(Component.m_237110_(
                "message.goatalliance.dragon_hide", COST_HIDE), true);
        sync(player);
    }

    /** Places a water source at the player's feet that follows them while hidden. */
    private static void placeBodyWater(ServerPlayer player, boolean force) {
        ServerLevel level = player.m_284548_();
        // The feet block comes from the player's exact coordinates.
        BlockPos feet = BlockPos.m_274561_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        BlockPos prev = BODY_WATER_POS.get(player.m_20148_());
        // Without force it returns while the feet stay in the same block, so the per-tick call
        // only works after moving.
        if (prev != null && prev.equals(feet) && !force) return;
        // Remove old body water
        if (prev != null && !prev.equals(feet)) {
            if (level.m_8055_(prev).m_60713_(Blocks.f_49990_)) {
                level.m_7731_(prev, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        BlockState st = level.m_8055_(feet);
        // Places only where these checks pass or the block is already the body-water block.
        // Otherwise the map keeps the previous position, and the next tick tries again.
        if (st.m_60795_() || st.m_247087_() || st.m_60713_(Blocks.f_49990_)) {
            level.m_7731_(feet, Blocks.f_49990_.m_49966_(), 3);
            BODY_WATER_POS.put(player.m_20148_(), feet.m_7949_());
            // Mirrors the position into NBT so endHide can clean up without the map entry.
            player.getPersistentData().m_128356_(TAG_BODY_WATER, feet.m_121878_());
        }
    }

    private static void endHide(ServerPlayer player) {
        player.getPersistentData().m_128379_(TAG_HIDDEN, false);
        player.m_6842_(false);
        // The map entry is removed first. TAG_BODY_WATER is the fallback when the map has nothing,
        // e.g. after a restart.
        BlockPos prev = BODY_WATER_POS.remove(player.m_20148_());
        if (prev == null && player.getPersistentData().m_128441_(TAG_BODY_WATER)) {
            prev = BlockPos.m_122022_(player.getPersistentData().m_128454_(TAG_BODY_WATER));
        }
        // Cleared only if the block is still the body-water block.
        if (prev != null && player.m_9236_().m_8055_(prev).m_60713_(Blocks.f_49990_)) {
            player.m_9236_().m_7731_(prev, Blocks.f_50016_.m_49966_(), 3);
        }
        // Removing the key means a later endHide won't act on a stale position.
        player.getPersistentData().m_128473_(TAG_BODY_WATER);
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123769_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                25, 0.4, 0.5, 0.4, 0.08);
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12278_, SoundSource.PLAYERS, 0.9F, 1.2F);
        player.m_5661_(Component.m_237115_("message.goatalliance.dragon_hide_exit"), true);
        sync(player);
    }

    public static void waterShield(ServerPlayer player, int size, boolean movable) {
        if (getMode(player) != MODE_WATER) return;
        if (isHidden(player)) return;
        // Toggle: if a shield exists, dispel it (free).
        if (hasShield(player)) {
            clearShield(player);
            player.m_5661_(Component.m_237115_("message.goatalliance.dragon_shield_off"), true);
            sync(player);
            return;
        }
        // size ≤ 0 becomes 2, then the result is clamped to 1..5. Size 0 gives cost 24 and radius
        // 3, and size 9 gives cost 60 and radius 6.
        int s = Math.max(1, Math.min(5, size <= 0 ? 2 : size));
        int cost = s * COST_SHIELD_PER;
        if (!spendWater(player, cost)) return;

        player.getPersistentData().m_128379_(TAG_SHIELD, true);
        player.getPersistentData().m_128379_(TAG_SHIELD_MOVE, movable);
        player.getPersistentData().m_128405_(TAG_SHIELD_R, s + 1);   // shell radius > body

        // The centre is stored so the pulse ring can draw around it for a fixed shield.
        BlockPos center = player.m_20183_();
        player.getPersistentData().m_128405_(TAG_SHIELD_X, center.m_123341_());
        player.getPersistentData().m_128405_(TAG_SHIELD_Y, center.m_123342_());
        player.getPersistentData().m_128405_(TAG_SHIELD_Z, center.m_123343_());

        buildShieldShell(player, center, s + 1);

        ServerLevel level = player.m_284548_();
        // Initial visual ring
        for (int i = 0; i < 36; i++) {
            double a = i * Math.PI * 2 / 36;
            // The ring sits at s + 1.5, half a block outside the shell radius.
            double r = s + 1.5;
            level.m_8767_(ParticleTypes.f_123769_,
                    center.m_123341_() + 0.5 + Math.cos(a) * r,
                    center.m_123342_() + 1,
                    center.m_123343_() + 0.5 + Math.sin(a) * r,
                    3, 0.05, 0.2, 0.05, 0.02);
            level.m_8767_(ParticleTypes.f_123810_,
                    center.m_123341_() + 0.5 + Math.cos(a) * r,
                    center.m_123342_() + 1.2,
                    center.m_123343_() + 0.5 + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        level.m_5594_(null, center, SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.5F);
        level.m_5594_(null, center, SoundEvents.f_11917_, SoundSource.PLAYERS, 1.0F, 0.8F);

        player.m_5661_(Component.m_237110_(
                movable ? "message.goatalliance.dragon_shield_movable" : "message.goatalliance.dragon_shield_fixed",
                cost), true);
        sync(player);
    }

    /** Places shield blocks in a spherical shell around center. */
    private static void buildShieldShell(ServerPlayer player, BlockPos center, int r) {
        // The previous shell is cleared first, so each player has at most one shell. Movable
        // rebuilds depend on this.
        clearShieldBlocksOnly(player);
        ServerLevel level = player.m_284548_();
        ArrayList<BlockPos> placed = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Keeps offsets whose distance lies above r − 0.65 and below r + 0.4, a shell
                    // one block thick. With r = 3, (2,2,0) at 2.83 is kept, while (1,1,1) at 1.73
                    // and (2,2,2) at 3.46 are not.
                    if (dist > r - 0.65 && dist < r + 0.4) {
                        BlockPos bp = center.m_7918_(dx, dy, dz);
                        BlockState st = level.m_8055_(bp);
                        // Other blocks in the shell are neither replaced nor recorded.
                        if (st.m_60795_() || st.m_247087_() || st.m_60713_(Blocks.f_50203_)) {
                            level.m_7731_(bp, SHIELD_BLOCK, 3);
                            // Only filled positions are recorded, so clearing visits nothing else.
                            placed.add(bp.m_7949_());
                        }
                    }
                }
            }
        }
        // Overwrites any earlier list. The earlier shell was already cleared above.
        SHIELD_BLOCKS.put(player.m_20148_(), placed);
        // Also persisted, so the shell can still be cleared after a server restart.
        ListTag saved = new ListTag();
        // Each position is packed into a long. clearShieldBlocksOnly reads them back as list type
        // 4, the NBT long type.
        for (BlockPos bp : placed) saved.add(LongTag.m_128882_(bp.m_121878_()));
        player.getPersistentData().m_128365_(TAG_SHIELD_BLOCKS, saved);
        // Initial shell pop visual + push entities outward
        for (int i = 0; i < 24; i++) {
            double a = i * Math.PI * 2 / 24;
            level.m_8767_(ParticleTypes.f_123795_,
                    center.m_123341_() + 0.5 + Math.cos(a) * r, center.m_123342_() + 1,
                    center.m_123343_() + 0.5 + Math.sin(a) * r, 2, 0.05, 0.1, 0.05, 0);
        }
        // Runs after placement, so entities caught inside a fresh or moved shell are pushed out.
        pushMobsFromShield(player, center, r);
    }

    private static void pushMobsFromShield(ServerPlayer player, BlockPos center, int r) {
        ServerLevel level = player.m_284548_();
        // Uses the block centre, so distances match the shell loop.
        double cx = center.m_123341_() + 0.5;
        double cy = center.m_123342_() + 0.5;
        double cz = center.m_123343_() + 0.5;
        // The box reaches r + 0.5 on each axis. The distance check below then limits pushes to r +
        // 1.2 from the centre.
        AABB box = new AABB(cx - r - 0.5, cy - r - 0.5, cz - r - 0.5,
                cx + r + 0.5, cy + r + 0.5, cz + r + 0.5);
        for (LivingEntity le : level.m_6443_(LivingEntity.class, box,
                e -> e.m_6084_() && e != player)) {
            double dx = le.m_20185_() - cx;
            // Measures from the entity's mid-height, not its feet.
            double dy = le.m_20186_() + le.m_20206_() * 0.5 - cy;
            double dz = le.m_20189_() - cz;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Entities almost exactly at the centre are skipped, because dividing by a near-zero
            // dist gives no usable direction.
            if (dist > r + 1.2 || dist < 0.15) continue;
            // e.g. r = 3 and dist = 1 give 0.55 + 2 × 0.15 = 0.85. At dist ≥ r the strength stays
            // 0.55.
            double strength = 0.55 + Math.max(0, (r - dist) * 0.15);
            double nx = dx / dist, nz = dz / dist;
            // nx and nz divide by the 3D distance, so an entity far above or below the centre gets
            // a smaller sideways value. The upward 0.25 is fixed.
            le.m_5997_(nx * strength, 0.25, nz * strength);
            le.f_19864_ = true;
            level.m_8767_(ParticleTypes.f_123769_, le.m_20185_(), le.m_20186_() + 0.8, le.m_20189_(),
                    6, 0.2, 0.2, 0.2, 0.04);
        }
    }

    /** Remove only the shield blocks placed by the active shield. */
    private static void clearShieldBlocksOnly(ServerPlayer player) {
        // The map entry is removed up front, so it can't be cleared twice.
        List<BlockPos> list = SHIELD_BLOCKS.remove(player.m_20148_());
        // Falls back to the persisted positions when the map has no entry.
        if (list == null && player.getPersistentData().m_128441_(TAG_SHIELD_BLOCKS)) {
            list = new ArrayList<>();
            // Rebuilds positions from the NBT list when the map had no entry.
            for (Tag t : player.getPersistentData().m_128437_(TAG_SHIELD_BLOCKS, 4))
                list.add(BlockPos.m_122022_(((LongTag) t).m_7046_()));
        }
        // The key is removed even when the list is empty, which keeps the map and NBT in step.
        player.getPersistentData().m_128473_(TAG_SHIELD_BLOCKS);
        if (list != null) {
            for (BlockPos bp : list) {
                // Only positions that still hold the shield block or f_50375_ are turned to air.
                // Anything else placed there since is kept.
                if (player.m_9236_().m_8055_(bp).m_60713_(Blocks.f_50203_)
                 || player.m_9236_().m_8055_(bp).m_60713_(Blocks.f_50375_)) {
                    player.m_9236_().m_7731_(bp,
                            Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Does not sync. waterShield and clearWaterStates send the packet. TAG_SHIELD_R and the centre
     * keys stay, but they are unused once TAG_SHIELD is false.
     */
    public static void clearShield(ServerPlayer player) {
        clearShieldBlocksOnly(player);
        player.getPersistentData().m_128379_(TAG_SHIELD, false);
        player.getPersistentData().m_128379_(TAG_SHIELD_MOVE, false);
    }

    /** Removes any water-form side-effects.   Called on every mode change. */
    public static void clearWaterStates(ServerPlayer player) {
        // endHide syncs by itself. The shield is cleared whether or not one exists, which is
        // harmless when there is none.
        if (isHidden(player)) endHide(player);
        clearShield(player);
        player.m_6842_(false);
        player.getPersistentData().m_128379_(TAG_HIDDEN, false);
        sync(player);
    }

    /**
     * Returns the entity of the hit result along the look ray, or null when nothing passes the
     * filter.
     */
    private static LivingEntity findLookTarget(ServerPlayer player, double range) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(range));
        // The candidate box is the player's bounding box stretched by the look vector times range
        // and grown by 1, so it covers the whole ray.
        AABB search = player.m_20191_().m_82369_(player.m_20154_().m_82490_(range)).m_82400_(1.0);
        EntityHitResult ehr = ProjectileUtil.m_37304_(player.m_9236_(), player, eye, end, search,
                e -> e instanceof LivingEntity living && living.m_6084_() && e != player && player.m_142582_(e));
        if (ehr != null && ehr.m_82443_() instanceof LivingEntity le) return le;
        return null;
    }

    // ── Tick handling ─────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Client-side player objects are skipped. All state changes here happen on the server.
        if (!(event.player instanceof ServerPlayer player)) return;

        int mode = getMode(player);
        if (mode == MODE_NONE) return;

        // Keep flight enabled while in any dragon mode.
        if (!player.m_150110_().f_35936_) { player.m_150110_().f_35936_ = true; player.m_6885_(); }

        ServerLevel level = player.m_284548_();
        // Particle anchor at the player's mid-height.
        Vec3 pos = player.m_20182_().m_82520_(0, player.m_20206_() * 0.5, 0);

        if (mode == MODE_WIND) {
            // Wind aura ring — three rotating spirals at body height.
            for (int i = 0; i < 10; i++) {
                // The ring turns 0.18 rad per tick, with 10 points spaced evenly around it.
                double a = player.f_19797_ * 0.18 + i * Math.PI * 2 / 10.0;
                // i % 3 gives radii 0.9, 1.15 and 1.4, the three spirals.
                double r = 0.9 + (i % 3) * 0.25;
                double x = pos.f_82479_ + Math.cos(a) * r;
                double z = pos.f_82481_ + Math.sin(a) * r;
                double y = pos.f_82480_ + Math.sin(a * 2 + player.f_19797_ * 0.12) * 0.55;
                level.m_8767_(ParticleTypes.f_123796_, x, y, z, 2, 0.05, 0.05, 0.05, 0.01);
                level.m_8767_(ParticleTypes.f_123759_, x, y, z, 1, 0.02, 0.02, 0.02, 0.005);
            }
            player.f_19789_ = 0;
        }

        if (mode == MODE_WATER) {
            // w is read once at the start of the tick. Regen below compares this value against
            // MAX_WATER.
            int w = getWater(player);
            // ── Body water blob — placed at the player's feet while hidden ──
            if (isHidden(player)) {
                // Re-applied every tick while hidden.
                player.m_6842_(true);
                // force = false, so a block is only placed when the feet move to a new block.
                placeBodyWater(player, false);   // keep body water following player
                if (player.f_19797_ % 4 == 0) {
                    level.m_8767_(ParticleTypes.f_123795_,
                            player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(),
                            2, 0.15, 0.05, 0.15, 0.01);
                    level.m_8767_(ParticleTypes.f_123769_,
                            player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(),
                            1, 0.10, 0.02, 0.10, 0);
                }
            } else {
                // Water-body visual — drifting particles tracing the player's form
                int count = 4 + w / 15;  // more water → more particles
                for (int i = 0; i < count; i++) {
                    double a = player.f_19797_ * 0.12 + i * Math.PI * 2 / Math.max(1, count);
                    // The radius grows from 1.0 to 2.0 as water goes from 0 to 100.
                    double r = 1.0 + w * 0.01;
                    double x = pos.f_82479_ + Math.cos(a) * r;
                    double z = pos.f_82481_ + Math.sin(a) * r;
                    double y = pos.f_82480_ + Math.sin(a * 1.5) * 0.6;
                    level.m_8767_(ParticleTypes.f_123804_, x, y, z, 2, 0.05, 0.05, 0.05, 0);
                    level.m_8767_(ParticleTypes.f_123795_, x, y, z, 1, 0.02, 0.02, 0.02, 0);
                }
            }
            // Water regen absorbed every 10 ticks from adjacent water + rain
            if (player.f_19797_ % 10 == 0 && w < MAX_WATER && !isHidden(player)) {
                // Runs every 10 ticks while not full and not hidden. It scans a 5 × 4 × 5 box, 100
                // positions from one block below to two above the player.
                BlockPos center = player.m_20183_();
                int absorbed = 0;
                for (BlockPos bp : BlockPos.m_121940_(center.m_7918_(-2, -1, -2),
                                                       center.m_7918_(2, 2, 2))) {
                    BlockState st = level.m_8055_(bp);
                    if ((st.m_60819_().m_192917_(Fluids.f_76193_) || st.m_60819_().m_192917_(Fluids.f_76192_)) &&
                            st.m_60713_(Blocks.f_49990_)) {
                        // A source block gives 3 and a non-empty flowing block gives 1; both are
                        // turned into air. Only water blocks are taken, so blocks that merely hold
                        // water (waterlogged ones, seagrass, kelp) are left standing.
                        if (st.m_60819_().m_76170_()) {
                            level.m_7731_(bp, Blocks.f_50016_.m_49966_(), 3);
                            absorbed += 3;
                        } else if (!st.m_60819_().m_76178_()) {
                            level.m_7731_(bp, Blocks.f_50016_.m_49966_(), 3);
                            absorbed += 1;
                        }
                    }
                }
                // Adds 2 when player.m_20070_() holds, the rain part of regen.
                if (player.m_20070_()) absorbed += 2;
                // addWater caps the total. At 98 water with 9 absorbed the tank reaches 100, but
                // the scanned blocks are already gone.
                if (absorbed > 0) addWater(player, absorbed);
            }
            // Movable shield follows player by regenerating its wall
            if (hasShield(player) && player.getPersistentData().m_128471_(TAG_SHIELD_MOVE)
                    && player.f_19797_ % 5 == 0) {
                // Rebuilds every 5 ticks around the current block, using the stored radius.
                // buildShieldShell removes the old shell first.
                BlockPos center = player.m_20183_();
                int r = player.getPersistentData().m_128451_(TAG_SHIELD_R);
                player.getPersistentData().m_128405_(TAG_SHIELD_X, center.m_123341_());
                player.getPersistentData().m_128405_(TAG_SHIELD_Y, center.m_123342_());
                player.getPersistentData().m_128405_(TAG_SHIELD_Z, center.m_123343_());
                buildShieldShell(player, center, r);
            }
            // Shield pulsing — periodic particle ring at wall surface
            if (hasShield(player) && player.f_19797_ % 8 == 0) {
                // Uses the stored centre, so a fixed shield pulses where it was cast.
                int r = player.getPersistentData().m_128451_(TAG_SHIELD_R);
                int cx = player.getPersistentData().m_128451_(TAG_SHIELD_X);
                int cy = player.getPersistentData().m_128451_(TAG_SHIELD_Y);
                int cz = player.getPersistentData().m_128451_(TAG_SHIELD_Z);
                // 8 points, turning 0.10 rad per tick at the shell radius and 1.2 above the
                // centre's y.
                for (int i = 0; i < 8; i++) {
                    double a = player.f_19797_ * 0.10 + i * Math.PI * 2 / 8;
                    level.m_8767_(ParticleTypes.f_123803_,
                            cx + 0.5 + Math.cos(a) * r, cy + 1.2,
                            cz + 0.5 + Math.sin(a) * r, 1, 0, 0, 0, 0);
                }
            }
            // Extra lift while flying forward, scaled by water level
            if (player.m_150110_().f_35935_ && player.f_20902_ > 0) {
                // Adds water × 0.0008 upward each tick, so 0.08 at 100 water and nothing at 0.
                player.m_20256_(player.m_20184_()
                        .m_82520_(0, getWater(player) * 0.0008F, 0));
            }
            player.f_19789_ = 0;
            // Water breathing while in water form
            player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false, true));
        }
    }

    // ── Tangibility / collision ───────────────────────────────────────────────

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (getMode(player) == MODE_NONE) return;
        // Any dragon mode cancels the attack unless the player is both tangible and not hidden, so
        // wind cancels every attack.
        if (!isTangible(player) || isHidden(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (getMode(player) == MODE_NONE) return;
        // Applies the same rule as onAttack to the hurt event.
        if (!isTangible(player) || isHidden(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onDealDamage(LivingHurtEvent event) {
        // When water form is tangible, bump damage based on water level.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        // Only tangible, visible water-form attackers are boosted.
        if (getMode(player) != MODE_WATER) return;
        if (!isTangible(player) || isHidden(player)) return;
        float mult = waterDamageMultiplier(player);
        // e.g. 5 damage at 40 water becomes 5 × 1.9 = 9.5, and at 0 water it becomes 2.5.
        event.setAmount(event.getAmount() * mult);
    }
}
