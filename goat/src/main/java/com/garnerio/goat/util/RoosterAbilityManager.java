/*
 * Keeps per-player rooster sub-ability state in each player's persistent data, plus four static
 * maps keyed by player UUID, and applies, upholds and removes it. setPending stores an ability id
 * that waits for the next right-click in the air, on a block or on an entity. tryApply then
 * consumes Syblimasia items and calls setActive (which runs clearActive first) and applyAbility,
 * and sync pushes the active and pending ids to that player's client. onTick re-applies lasting
 * effects every server tick, while onAttack and onHurt read the immortal, strength and edible
 * flags. The static maps live only in memory, unlike the persistent-data flags.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.entity.PlayerCloneEntity;
import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.item.RychkaItem;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RoosterAbilitySyncPacket;
import com.garnerio.goat.network.RoosterAction3Packet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Engine for all 17 rooster sub-abilities.
 *
 * Flow: an ability ID is marked pending via {@link #setPending}.
 *   The NEXT right-click/interaction (while the pending state is active) applies the ability to
 *   yourself or the target. Applying another one automatically releases the previous one.
 *   Each ability has a stable ID (its index in ABILITY_KEYS).
 *
 * This manager also handles ability tick logic (clearActive tear-down, onTick upkeep, Midas
 * revert) and exposes {@link #setActive}.
 */
@Mod.EventBusSubscriber(modid = "goatalliance")
public class RoosterAbilityManager {

    /**
     * Keys into persistent data; most sit on players, but TAG_TIMESTOP is written onto any living
     * entity caught by a time stop, and TAG_MORPH holds a string of the form "player:<uuid>" or
     * "entity:<type id>".
     */
    public static final String TAG_PENDING = "goatalliance_sub_pending";
    public static final String TAG_ACTIVE = "goatalliance_sub_active";
    public static final String TAG_TARGET = "goatalliance_sub_target";
    public static final String TAG_LIGHT = "goatalliance_sub_light";
    public static final String TAG_SPEED = "goatalliance_sub_speed";
    public static final String TAG_MIDAS = "goatalliance_midas_log";
    public static final String TAG_INVIZ = "goatalliance_true_invis";
    public static final String TAG_IMMORTAL = "goatalliance_immortal";
    public static final String TAG_STRENGTH = "goatalliance_super_str";
    public static final String TAG_EDIBLE = "goatalliance_edible";
    public static final String TAG_CLIMB = "goatalliance_climb";
    public static final String TAG_TIMESTOP = "goatalliance_timestop";
    public static final String TAG_DIAMOND_CD = "goatalliance_diamond_cd";
    public static final String TAG_MORPH = "goatalliance_morph";
    /**
     * Always written on the caster, even when another player was the target, and clearActive
     * resets it whatever ability was active.
     */
    private static final String TAG_MIDAS_ON = "goatalliance_midas_on";

    /** Order is fixed - TAG_ACTIVE id = index. "disable" = last index (disable the active). */
    public static final String[] ABILITY_KEYS = new String[]{
            "flight", "invisibility", "midas", "morph", "glow", "immortal",
            "grow_plant", "strength", "speed", "timestop", "clone", "diamond_poop", "weather",
            "daytime", "edible", "create_food", "disable"};
    /**
     * With 17 keys this is 16, which tryApply treats as a request to clear the active ability
     * rather than to activate one.
     */
    public static final int ABILITY_DISABLE = ABILITY_KEYS.length - 1;

    /** A record of the block converted by the Midas ability for the undo. */
    public record MidasEntry(String dim, BlockPos pos, CompoundTag state) {}

    // --- state API ---

    public static boolean hasPending(Player player) {
        // Tests whether the key is present rather than what it holds, so a pending id of 0
        // (flight) still counts as pending.
        return player.getPersistentData().m_128441_(TAG_PENDING);
    }

    public static int getPending(Player player) {
        // -1 is the "nothing pending" sentinel; callers test for a value below zero rather than
        // for a specific id.
        return hasPending(player) ? player.getPersistentData().m_128451_(TAG_PENDING) : -1;
    }

    public static void clearPending(Player player) {
        player.getPersistentData().m_128473_(TAG_PENDING);
    }

    /**
     * Same -1 sentinel for the active id; onTick uses it, together with the flag checks, to skip
     * players with no ability state.
     */
    public static int getActive(Player player) {
        return player.getPersistentData().m_128441_(TAG_ACTIVE)
                ? player.getPersistentData().m_128451_(TAG_ACTIVE) : -1;
    }

    /** Publishes the server state to the client. */
    public static void sync(ServerPlayer player) {
        // Both ids travel in one packet, and every state change (setPending, clearActive,
        // setActive) ends with this call so the client never keeps a stale pair.
        int active = getActive(player);
        int pending = getPending(player);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new RoosterAbilitySyncPacket(active, pending));
    }

    private static final Map<UUID, Long> TIMESTOP_UNTIL = new HashMap<>();
    private static final Map<UUID, BlockPos> LIGHT_POS = new HashMap<>();
    private static final Map<UUID, UUID> MORPH_ENTITY = new HashMap<>();
    private static final Map<UUID, UUID> CLONE_ENTITY = new HashMap<>();

    /** Removes the follow light and any light blocks at the player's feet and head. */
    public static void removePlayerLights(ServerPlayer player) {
        // Remove the remembered light position first
        BlockPos old = LIGHT_POS.remove(player.m_20148_());
        // The remembered spot is cleared only if it still holds a light block, so anything placed
        // there since then is left alone.
        if (old != null && player.m_9236_() instanceof ServerLevel sl
                && sl.m_8055_(old).m_60713_(Blocks.f_152480_)) {
            sl.m_7731_(old, Blocks.f_50016_.m_49966_(), 3);
        }
        // Also clears a light at the current feet and head positions, which catches a light whose
        // position is no longer in LIGHT_POS.
        if (player.m_9236_() instanceof ServerLevel sl) {
            BlockPos p = player.m_20183_();
            if (sl.m_8055_(p).m_60713_(Blocks.f_152480_)) sl.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
            if (sl.m_8055_(p.m_7494_()).m_60713_(Blocks.f_152480_)) sl.m_7731_(p.m_7494_(), Blocks.f_50016_.m_49966_(), 3);
        }
    }
    /**
     * The level is clamped to 1..15, so the 10 set by case 4 stays 10, 20 becomes 15 and 0 becomes
     * 1. A spot that already holds a light counts as free, so the player's own light does not push
     * the next one elsewhere.
     */
    public static void updateFollowLight(ServerPlayer player, int level) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        int lv = Math.max(1, Math.min(15, level));
        BlockPos want = player.m_20183_();
        // Feet or head - the first free block wins
        if (!sl.m_8055_(want).m_60795_() && !sl.m_8055_(want).m_60713_(Blocks.f_152480_)) {
            want = want.m_7494_();
        }
        // Still blocked at head height; the neighbours are tried in Direction.values() order. If
        // none is free, want stays on the blocked head spot and the final check below places
        // nothing.
        if (!sl.m_8055_(want).m_60795_() && !sl.m_8055_(want).m_60713_(Blocks.f_152480_)) {
            // Otherwise any free neighbouring spot
            for (Direction d : Direction.values()) {
                // Neighbours are taken around the feet position, not around the head.
                BlockPos neighbor = player.m_20183_().m_121945_(d);
                if (sl.m_8055_(neighbor).m_60795_() || sl.m_8055_(neighbor).m_60713_(Blocks.f_152480_)) {
                    want = neighbor; break;
                }
            }
        }
        // Clearing the previous light before placing the new one keeps at most one follow light
        // per player; when the spot is unchanged it is simply overwritten.
        BlockPos old = LIGHT_POS.get(player.m_20148_());
        if (old != null && !old.equals(want) && sl.m_8055_(old).m_60713_(Blocks.f_152480_)) {
            sl.m_7731_(old, Blocks.f_50016_.m_49966_(), 3);
        }
        if (sl.m_8055_(want).m_60795_() || sl.m_8055_(want).m_60713_(Blocks.f_152480_)) {
            sl.m_7731_(want, Blocks.f_152480_.m_49966_()
                    .m_61124_(LightBlock.f_153657_, lv), 3);
            // Recorded so the next tick, or removePlayerLights, can find and clear this light.
            LIGHT_POS.put(player.m_20148_(), want.m_7949_());
        }
    }

    /** Marks an ability as pending; the next right-click applies it. */
    public static void setPending(Player player, int abilityId) {
        // The first pending id wins. A second call before the click is ignored and sends no sync,
        // so only tryApply or clearPending can replace it.
        if (player.getPersistentData().m_128441_(TAG_PENDING)) return; // already pending - do not overwrite
        player.getPersistentData().m_128405_(TAG_PENDING, abilityId);
        if (player instanceof ServerPlayer sp) sync(sp);
    }

    /** Revokes the ACTIVE ability effect (without touching the PENDING). */
    public static void clearActive(ServerPlayer player) {
        // The active id is read before TAG_ACTIVE is removed at the end, because every revoke
        // check below depends on it.
        int active = getActive(player);
        CompoundTag data = player.getPersistentData();
        // The flags that the active ability gave another player are taken back from that player.
        ServerPlayer other = data.m_128403_(TAG_TARGET) ? player.f_8924_.m_6846_().m_11259_(data.m_128342_(TAG_TARGET)) : null;
        if (other != null) {
            CompoundTag od = other.getPersistentData();
            if (active == 0 && !other.m_7500_() && !other.m_5833_()) {
                other.m_150110_().f_35936_ = false;
                other.m_150110_().f_35935_ = false;
                other.m_6885_();
            }
            if (active == 1) { od.m_128379_(TAG_INVIZ, false); other.m_6842_(false); }
            if (active == 5) od.m_128379_(TAG_IMMORTAL, false);
            if (active == 7) od.m_128379_(TAG_STRENGTH, false);
            if (active == 14) od.m_128379_(TAG_EDIBLE, false);
        }
        if (active == 0 && !player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
        }
        // The "or flag" checks also clear a flag that is still set while some other ability is
        // active.
        if (active == 1 || data.m_128471_(TAG_INVIZ)) {
            data.m_128379_(TAG_INVIZ, false);
            player.m_6842_(false);
        }
        // Turns off further conversion only; blocks already turned stay changed until restoreMidas
        // is called.
        data.m_128379_(TAG_MIDAS_ON, false);
        if (active == 5 || data.m_128471_(TAG_IMMORTAL)) {
            data.m_128379_(TAG_IMMORTAL, false);
        }
        if (active == 7 || data.m_128471_(TAG_STRENGTH)) {
            data.m_128379_(TAG_STRENGTH, false);
        }
        if (active == 8) {
            data.m_128473_(TAG_SPEED);
        }
        // Light cleanup runs whatever the active id was.
        removePlayerLights(player);
        data.m_128473_(TAG_LIGHT);
        if (active == 14 || data.m_128471_(TAG_EDIBLE)) {
            data.m_128379_(TAG_EDIBLE, false);
        }
        // The map entry goes first so onTick cannot freeze the entities again after
        // releaseTimestop has restored their gravity.
        if (active == 9) {
            TIMESTOP_UNTIL.remove(player.m_20148_());
            releaseTimestop(player);
        }
        clearMorph(player);
        // Clear the ability-related potion effects.
        player.m_21195_(MobEffects.f_19609_);
        player.m_21195_(MobEffects.f_19619_);
        player.m_21195_(MobEffects.f_19600_);
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19611_);
        player.m_21195_(MobEffects.f_19606_);
        player.m_21195_(MobEffects.f_19617_);
        player.m_21195_(MobEffects.f_19603_);
        // TAG_ACTIVE and TAG_TARGET are removed last, because the steps above still read them.
        data.m_128473_(TAG_ACTIVE);
        data.m_128473_(TAG_TARGET);
        sync(player);
    }

    /** Raises ACTIVE and clears PENDING. */
    public static void setActive(ServerPlayer player, int abilityId) {
        // clearActive runs first, so switching abilities always revokes the previous one before
        // the new id is stored; clearActive syncs once and this method syncs again with the final
        // pair.
        clearActive(player);
        player.getPersistentData().m_128405_(TAG_ACTIVE, abilityId);
        player.getPersistentData().m_128473_(TAG_PENDING);
        sync(player);
    }

    // --- interaction netting ---

    @SubscribeEvent // A tossed Syblimasia vanishes
    public static void onToss(ItemTossEvent event) {
        // Removes the tossed item entity when its stack is a Syblimasia.
        if (event.getEntity().m_32055_().m_150930_(ModItems.SYBLIMASIA.get())) {
            event.getEntity().m_146870_();
        }
    }

    @SubscribeEvent // Right-click in the air = self target
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // Applies directly on the server side. On the client, only a packet is sent, and the
        // server performs the same self-cast.
        if (event.getEntity() instanceof ServerPlayer sp) {
            tryApply(sp, null);
        } else {
            // The event fires only on the client, so the server is asked to apply it.
            ModNetwork.CHANNEL.sendToServer(new RoosterAction3Packet(RoosterAction3Packet.Mode.SELF_CAST, 0));
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Applies to the caster, not to the clicked block. Cancelling stops the normal block
            // use only when an ability was actually applied.
            if (tryApply(sp, null)) event.setCanceled(true); // click consumed by the ability
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // The clicked entity becomes the target; tryApply falls back to the caster when it is
            // not living.
            if (tryApply(sp, event.getTarget())) event.setCanceled(true);
        }
    }

    /**
     * Attempts to apply the sub-ability.
     * target=null → self. Returns true if it was applied (the event is canceled).
     */
    public static boolean tryApply(ServerPlayer player, Entity target) {
        // Returns false without side effects when nothing is pending or the player has neither
        // alliance, so the pending id stays for a later click.
        int pending = getPending(player);
        if (pending < 0) return false;
        if (!IlliasPowerpage.hasRoosterAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return false;

        // Any non-living entity is treated like a click in the air.
        LivingEntity victim =
                target instanceof LivingEntity le ? le : player;

        // One use - every Syblimasia in the inventory is consumed.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            // Every slot holding a Syblimasia is emptied, whole stacks at once. The loop runs even
            // when the player holds none.
            if (player.m_150109_().m_8020_(i).m_150930_(ModItems.SYBLIMASIA.get())) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }

        // Disable clears both states and needs no target.
        if (pending == ABILITY_DISABLE) {
            clearActive(player);
            clearPending(player);
            player.m_5661_(Component.m_237115_("message.goatalliance.sub_disabled"), true);
        } else {
            // setActive must run before TAG_TARGET is written, because its clearActive removes
            // TAG_TARGET; the other order would lose the target at once.
            setActive(player, pending);
            // Only another player is recorded; a mob target leaves no TAG_TARGET, so clearActive
            // resets only the caster's flags.
            if (victim instanceof ServerPlayer tp && tp != player) player.getPersistentData().m_128362_(TAG_TARGET, tp.m_20148_());
            applyAbility(player, victim, pending);
            player.m_5661_(Component.m_237110_(
                    "message.goatalliance.sub_applied",
                    Component.m_237115_("ability.goatalliance." + ABILITY_KEYS[pending])), true);
        }
        // Plays for both branches, and the true result tells the event handlers to cancel the
        // click.
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_,
                SoundSource.PLAYERS, 0.8F, 1.2F);
        return true;
    }

    // --- effects (point-in-time + persistent flags, upkeep in tick) ---

    private static void applyAbility(ServerPlayer caster, LivingEntity target, int id) {
        // Flags go on the target only if it is a player; otherwise they land on the caster. For
        // example, immortal cast on a zombie sets the caster's TAG_IMMORTAL.
        CompoundTag data = target instanceof Player p ? p.getPersistentData() : caster.getPersistentData();
        ServerLevel level = caster.m_284548_();
        // Ids 3, 6, 10 and 15 have no case here, so tryApply only marks them active.
        switch (id) {
            case 0 -> { // flight - mayfly
                if (target instanceof ServerPlayer sp) { sp.m_150110_().f_35936_ = true; sp.m_6885_(); }
            }
            case 1 -> { // invisibility
                if (target instanceof ServerPlayer sp) {
                    sp.getPersistentData().m_128379_(TAG_INVIZ, true);
                    sp.m_6842_(true);
                } else { target.m_6842_(true); target.getPersistentData().m_128379_(TAG_INVIZ, true); }
            }
            case 2 -> caster.getPersistentData().m_128379_(TAG_MIDAS_ON, true);
            case 4 -> data.m_128405_(TAG_LIGHT, 10);
            case 5 -> data.m_128379_(TAG_IMMORTAL, true);
            case 7 -> data.m_128379_(TAG_STRENGTH, true);
            case 8 -> data.m_128350_(TAG_SPEED, 1.5F);
            // Keyed by the caster; 600 ticks at 20 ticks per second is the 30 seconds onTick
            // compares against.
            case 9 -> TIMESTOP_UNTIL.put(caster.m_20148_(), level.m_46467_() + 600L); // 30s
            // A cooldown of 0 lets the next diamondPoop pass, since the current game time is never
            // below 0.
            case 11 -> data.m_128356_(TAG_DIAMOND_CD, 0L); // reset the cooldown
            case 12 -> level.m_8606_(6000, 0, false, false); // set sunny weather for 5 mins (6000 ticks)
            case 13 -> level.m_8615_(6000L); // set the time to noon (6000)
            case 14 -> data.m_128379_(TAG_EDIBLE, true);
            default -> {
            }
        }
    }

    // --- combat hooks and per-tick upkeep ---

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttack(LivingAttackEvent event) {
        // HIGH priority cancels the attack before normal-priority listeners see it, so an immortal
        // player takes no hit at all.
        if (event.getEntity() instanceof ServerPlayer sp
                && sp.getPersistentData().m_128471_(TAG_IMMORTAL)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // A flat bonus whatever the weapon: a 7-damage hit becomes 27.
        if (event.getSource().m_7639_() instanceof ServerPlayer atk
                && atk.getPersistentData().m_128471_(TAG_STRENGTH)) {
            event.setAmount(event.getAmount() + 20.0F); // +20 damage
        }
        // Feeds the attacking player only when the victim is a player with the edible flag and the
        // attacker is a player too; the food data receives 4 and 0.5.
        if (event.getEntity() instanceof ServerPlayer victim
                && victim.getPersistentData().m_128471_(TAG_EDIBLE)
                && event.getSource().m_7639_() instanceof ServerPlayer eater) {
            eater.m_36324_().m_38707_(4, 0.5F);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase and only on the server.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        CompoundTag data = player.getPersistentData();
        int active = getActive(player);
        // Early exit when no ability state exists, so most players cost only these reads per tick.
        if (active < 0 && !data.m_128471_(TAG_INVIZ) && !data.m_128471_(TAG_MIDAS_ON)
                && !data.m_128441_(TAG_MORPH) && !data.m_128471_(TAG_IMMORTAL)
                && !data.m_128471_(TAG_STRENGTH) && !data.m_128471_(TAG_EDIBLE)
                && !data.m_128441_(TAG_LIGHT) && !data.m_128441_(TAG_SPEED)) return;

        ServerLevel level = player.m_284548_();

        // Invisibility persistence.
        if (data.m_128471_(TAG_INVIZ)) {
            player.m_6842_(true);
        }

        // Re-set every tick, so flight comes back if anything else turns it off while the ability
        // is active.
        if (active == 0 && !player.m_7500_()) {
            // Keep flight allowed.
            player.m_150110_().f_35936_ = true;
        }
        // Ground speed boost while moving.
        if (active == 8 && data.m_128441_(TAG_SPEED)) {
            // Horizontal velocity is scaled by 1 + (mult - 1) * 0.15; with the 1.5 from case 8
            // that is 1.075, a 7.5% boost on every grounded tick with movement. Vertical speed is
            // untouched.
            float mult = data.m_128457_(TAG_SPEED);
            if (player.m_20142_() || player.f_20902_ != 0 || player.f_20900_ != 0) {
                Vec3 velocity = player.m_20184_();
                if (player.m_20096_()) {
                    player.m_20334_(
                            velocity.f_82479_ * (1.0 + (mult - 1.0F) * 0.15),
                            velocity.f_82480_,
                            velocity.f_82481_ * (1.0 + (mult - 1.0F) * 0.15));
                }
            }
        }

        // Midas touch: the blocks under and at the feet turn to gold.
        if (data.m_128471_(TAG_MIDAS_ON) && player.m_20096_()) {
            // Two blocks per grounded tick, the one below and the one at the feet; convertToGold
            // records each for undo.
            BlockPos under = player.m_20183_().m_7495_();
            convertToGold(player, level, under);
            convertToGold(player, level, player.m_20183_());
        }

        // Midas also turns the main-hand item into gold
        // (Syblimasia and Rychka items are left alone).
        if (data.m_128471_(TAG_MIDAS_ON)) {
            // The main-hand stack is swapped for a stack of the fixed result item with the same
            // count. Stacks already of that item, of the second excluded item, Syblimasia or a
            // RychkaItem are skipped, which also keeps the swap from repeating every tick.
            ItemStack main = player.m_21205_();
            if (!main.m_41619_()
                    && !main.m_150930_(Items.f_42417_)
                    && !main.m_150930_(Items.f_41912_)
                    && !main.m_150930_(ModItems.SYBLIMASIA.get())
                    && !(main.m_41720_() instanceof RychkaItem)) {
                ItemStack gold = new ItemStack(Items.f_42417_, main.m_41613_());
                player.m_21008_(InteractionHand.MAIN_HAND, gold);
            }
        }

        // Morph upkeep.
        if (active == 3 || data.m_128441_(TAG_MORPH)) {
            // Runs while the morph tag exists, even after the active id has changed.
            tickMorph(player);
        }

        // Light block follows the player.
        if (active == 4 && data.m_128441_(TAG_LIGHT)) {
            updateFollowLight(player, data.m_128451_(TAG_LIGHT));
        }

        // Time stop radius.
        Long until = TIMESTOP_UNTIL.get(player.m_20148_());
        if (until != null) {
            if (level.m_46467_() > until) {
                TIMESTOP_UNTIL.remove(player.m_20148_());
                releaseTimestop(player);
            } else {
                for (LivingEntity e : level.m_6443_(LivingEntity.class,
                        player.m_20191_().m_82400_(48.0), ent -> ent != player)) {
                    e.m_20334_(0, e.m_20184_().f_82480_ > 0 ? 0 : e.m_20184_().f_82480_, 0);
                    // Only an entity that had gravity is marked, so the release leaves the others
                    // without it.
                    if (!e.m_20068_()) e.getPersistentData().m_128379_(TAG_TIMESTOP, true);
                    e.m_20242_(true);
                    // Movement input is zeroed too, so mobs and players cannot push themselves
                    // along.
                    e.f_20902_ = 0F; e.f_20900_ = 0F;
                    // Players get their horizontal velocity zeroed once more here.
                    if (e instanceof ServerPlayer op) op.m_20334_(0, op.m_20184_().f_82480_, 0);
                }
            }
        }
    }

    /** Gives gravity back to the entities that a time stop froze. */
    private static void releaseTimestop(ServerPlayer player) {
        // Scans every entity in every level, not just those near the caster, and restores gravity
        // only where the marker was set. Overlapping time stops therefore share markers, and the
        // first release frees them all.
        for (ServerLevel l : player.f_8924_.m_129785_()) {
            for (Entity e : l.m_8583_()) {
                if (!e.getPersistentData().m_128471_(TAG_TIMESTOP)) continue;
                e.getPersistentData().m_128473_(TAG_TIMESTOP);
                e.m_20242_(false);
            }
        }
    }

    // --- golden touch ---

    // Records the original state for restoreMidas (at most 512 entries per player).
    private static void convertToGold(ServerPlayer player, ServerLevel level, BlockPos pos) {
        // Air, blocks already converted and light blocks are skipped, so a position is recorded at
        // most once until it changes again.
        BlockState st = level.m_8055_(pos);
        if (st.m_60795_() || st.m_60713_(Blocks.f_50074_) || st.m_60713_(Blocks.f_152480_)) return;
        if (st.m_60800_(level, pos) < 0) return; // unbreakable; don't touch
        // Each entry keeps the dimension id, the position and the original state as NBT, which is
        // enough for restoreMidas to rebuild the block.
        List<MidasEntry> hist = MIDAS_HISTORY.computeIfAbsent(player.m_20148_(), k -> new ArrayList<>());
        hist.add(new MidasEntry(level.m_46472_().m_135782_().toString(),
                pos.m_7949_(), NbtUtils.m_129202_(st)));
        // Past 512 entries the oldest is dropped, so only the latest 512 conversions can be
        // undone.
        if (hist.size() > 512) hist.remove(0);
        level.m_7731_(pos, Blocks.f_50074_.m_49966_(), 3);
    }

    /**
     * In memory only; the undo list does not survive a restart.
     */
    private static final Map<UUID, List<MidasEntry>> MIDAS_HISTORY = new HashMap<>();
    public static void restoreMidas(ServerPlayer player) {
        // The whole history is taken out at once, so a second call reports nothing to restore.
        List<MidasEntry> hist = MIDAS_HISTORY.remove(player.m_20148_());
        if (hist == null || hist.isEmpty()) {
            player.m_5661_(Component.m_237115_("message.goatalliance.midas_none"), true);
            return;
        }
        int n = 0;
        // Entries whose dimension is no longer found are skipped and left out of the reported
        // count.
        for (MidasEntry e : hist) {
            var dim = dimension(player, e.dim());
            if (dim == null) continue;
            // The saved NBT is turned back into a block state using the level's block registry
            // lookup.
            BlockState st = NbtUtils.m_247651_(dim.m_246945_(
                    Registries.f_256747_), e.state());
            dim.m_7731_(e.pos(), st, 3);
            n++;
        }
        player.m_5661_(Component.m_237110_("message.goatalliance.midas_restored", n), true);
    }

    // --- self-casts ---

    private static ServerLevel dimension(ServerPlayer player, String dim) {
        // Matches by comparing dimension id strings, the same form convertToGold stores.
        for (ServerLevel l : player.f_8924_.m_129785_()) {
            if (l.m_46472_().m_135782_().toString().equals(dim)) return l;
        }
        return null;
    }

    public static void diamondPoop(ServerPlayer player) {
        // The cooldown is an absolute game time. For example, with now 5000 and cd 5600 the
        // message shows (5600-5000)/20 = 30 seconds left.
        long cd = player.getPersistentData().m_128454_(TAG_DIAMOND_CD);
        long now = player.m_9236_().m_46467_();
        if (now < cd) {
            long left = (cd - now) / 20L;
            player.m_5661_(Component.m_237110_(
                    "message.goatalliance.diamond_cd", left), true);
            return;
        }
        // 1200 ticks is the one-minute cooldown; the diamond drops at the player's feet.
        player.getPersistentData().m_128356_(TAG_DIAMOND_CD, now + 1200L); // 1 min cooldown
        ItemEntity ie = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(),
                new ItemStack(Items.f_42415_));
        player.m_9236_().m_7967_(ie);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11752_,
                SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    public static void growPlant(ServerPlayer player) {
        // Looks up to 6 blocks ahead and gives up unless a block was hit.
        HitResult hit = player.m_19907_(6.0, 0.0F, false);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;
        BlockPos pos = ((BlockHitResult) hit).m_82425_();
        ServerLevel level = player.m_284548_();
        BlockState st = level.m_8055_(pos);
        if (st.m_60734_() instanceof BonemealableBlock bone
                && bone.m_7370_(level, pos, st, level.f_46443_)
                && bone.m_214167_(level, level.f_46441_, pos, st)) {
            bone.m_214148_(level, level.f_46441_, pos, st);
            level.m_46796_(1505, pos, 0); // bone meal particles
            return;
        }
        // Fallback - try the block above the hit point.
        BlockPos up = pos.m_7494_();
        st = level.m_8055_(up);
        if (st.m_60734_() instanceof BonemealableBlock upBone
                && upBone.m_7370_(level, up, st, false)
                && upBone.m_214167_(level, level.f_46441_, up, st)) {
            upBone.m_214148_(level, level.f_46441_, up, st);
            level.m_46796_(1505, up, 0);
        }
    }

    // Places a light block (level clamped to 1..15) on the looked-at face.
    public static void placeTorchLight(ServerPlayer player, int lvl) {
        // Reaches 8 blocks and places on the neighbouring block across the hit face, only when
        // that spot is air; it is not tracked in LIGHT_POS.
        HitResult hit = player.m_19907_(8.0, 0.0F, false);
        if (hit.m_6662_() != HitResult.Type.BLOCK) return;
        BlockPos pos = ((BlockHitResult) hit).m_82425_();
        BlockPos place = pos.m_121945_(((BlockHitResult) hit).m_82434_());
        ServerLevel level = player.m_284548_();
        if (!level.m_8055_(place).m_60795_()) return;
        int l = Math.max(1, Math.min(15, lvl));
        level.m_7731_(place, Blocks.f_152480_.m_49966_()
                .m_61124_(LightBlock.f_153657_, l), 3);
    }

    // --- morph ---

    public static void clearMorph(ServerPlayer player) {
        UUID eu = MORPH_ENTITY.remove(player.m_20148_());
        if (eu != null && player.m_9236_() instanceof ServerLevel sl) {
            Entity e = sl.m_8791_(eu);
            if (e != null) e.m_146870_();
        }
        player.getPersistentData().m_128473_(TAG_MORPH);
        player.m_6842_(false);
        if (!player.getPersistentData().m_128471_(TAG_INVIZ)) player.m_6842_(false);
    }
    public static void startPlayerMorph(ServerPlayer player, ServerPlayer target) {
        clearMorph(player);
        // A visible armor stand named after the target stands in for the invisible player
        ServerLevel level = player.m_284548_();
        ArmorStand stand = EntityType.f_20529_.m_20615_(level);
        if (stand == null) return;
        stand.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0);
        stand.m_6593_(target.m_7755_());
        stand.m_20340_(true);
        stand.m_31675_(true);
        stand.m_31678_(true);
        stand.m_6842_(false);
        // Copy equipment (armour + weapon) for visual similarity
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Copies are used, so the stand's equipment is separate from the target's items.
            stand.m_8061_(slot, target.m_6844_(slot).m_41777_());
        }
        stand.m_8061_(EquipmentSlot.MAINHAND, target.m_21205_().m_41777_());
        stand.m_8061_(EquipmentSlot.OFFHAND, target.m_21206_().m_41777_());
        level.m_7967_(stand);
        MORPH_ENTITY.put(player.m_20148_(), stand.m_20148_());
        player.getPersistentData().m_128359_(TAG_MORPH, "player:" + target.m_20148_());
        player.m_6842_(true);
        player.m_5661_(Component.m_237110_("message.goatalliance.morph_player",
                target.m_36316_().getName()), true);
    }
    // --- clones ---

    public static void clonePlayer(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Returns quietly if the entity cannot be created.
        PlayerCloneEntity clone = ModEntities.PLAYER_CLONE.get().m_20615_(level);
        if (clone == null) return;
        // Spawn 1.5 blocks in front of the player
        double yaw = Math.toRadians(player.m_146908_());
        // Offset from yaw: at yaw 0 the clone appears at +1.5 z, and at yaw 90 at -1.5 x.
        double fx = -Math.sin(yaw) * 1.5, fz = Math.cos(yaw) * 1.5;
        clone.m_7678_(player.m_20185_() + fx, player.m_20186_(), player.m_20189_() + fz, player.m_146908_(), 0);
        clone.copyFromPlayer(player);
        level.m_7967_(clone);
        // Only the latest clone per player is kept in the map; an earlier one's UUID is
        // overwritten.
        CLONE_ENTITY.put(player.m_20148_(), clone.m_20148_());
        player.m_5661_(Component.m_237115_("message.goatalliance.clone_spawned"), true);
    }

    // --- sheep sub-ability: dye wool ---

    public static void dyeSheepLooked(ServerPlayer player, DyeColor color) {
        // The entity looked at within 6 blocks, found by ProjectileUtil along the view.
        Vec3 eye = player.m_146892_(), reach = player.m_20154_().m_82490_(6.0);
        // The ray runs from the eye 6 blocks along the look vector, searching a box around that
        // path grown by 1; the predicate accepts any entity, and the sheep check comes afterwards.
        HitResult hit = ProjectileUtil.m_37304_(player.m_9236_(), player,
                eye, eye.m_82549_(reach), player.m_20191_().m_82369_(reach).m_82400_(1.0), e -> true);
        if (hit instanceof EntityHitResult eh
                && eh.m_82443_() instanceof Sheep sheep) {
            sheep.m_29855_(color);
            player.m_5661_(Component.m_237115_("message.goatalliance.wool_dyed"), true);
        } else {
            player.m_5661_(Component.m_237115_("message.goatalliance.wool_no_sheep"), true);
        }
    }

    // --- morph upkeep per tick ---

    public static void tickMorph(ServerPlayer player) {
        // Keeps the morph stand-in on the player; respawns or clears it when it is gone.
        if (!player.getPersistentData().m_128441_(TAG_MORPH)) return;
        // With no map entry, as after a restart, nothing happens and the morph tag is kept.
        UUID eu = MORPH_ENTITY.get(player.m_20148_());
        if (eu != null && player.m_9236_() instanceof ServerLevel sl) {
            Entity e = sl.m_8791_(eu);
            if (e != null && !e.m_213877_()) {
                // The stand-in follows the player and copies its rotation.
                e.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                e.m_5616_(player.m_6080_());
                e.m_5618_(player.f_20883_);
                if (e instanceof LivingEntity le) {
                    le.f_20883_ = player.f_20883_;
                    le.f_20885_ = player.m_6080_();
                    le.m_20256_(player.m_20184_());
                }
                player.m_6842_(true);
                return;
            }
            // Stand-in gone - respawn it for entity morphs, otherwise clear the morph
            String tag = player.getPersistentData().m_128461_(TAG_MORPH);
            // "entity:" is 7 characters, so substring(7) is the registry id; a bad id is caught
            // and the morph is cleared.
            if (tag.startsWith("entity:")) {
                try {
                    var type = ForgeRegistries.ENTITY_TYPES
                            .getValue(new ResourceLocation(tag.substring(7)));
                    if (type != null) {
                        startEntityMorph(player, type);
                        return;
                    }
                } catch (Exception ignored) { }
            }
            clearMorph(player);
        }
    }

    // --- entity morph ---

    /** Morphs the player into a stand-in entity of the given type. */
    public static void startEntityMorph(ServerPlayer player, EntityType<?> type) {
        clearMorph(player);
        ServerLevel level = player.m_284548_();
        var entity = type.m_20615_(level);
        if (entity == null) {
            player.m_5661_(Component.m_237115_("message.goatalliance.morph_no_entity"), true);
            return;
        }
        entity.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        if (entity instanceof Mob mob) {
            mob.m_21557_(true);
            mob.m_20331_(true);
            mob.m_6593_(player.m_7755_());
            mob.m_20340_(true);
        } else if (entity instanceof LivingEntity le) {
            le.m_20331_(true);
            le.m_6593_(player.m_7755_());
            le.m_20340_(true);
        }
        entity.m_20242_(true);
        level.m_7967_(entity);
        MORPH_ENTITY.put(player.m_20148_(), entity.m_20148_());
        // The registry key stored here is what tickMorph parses to respawn the same type.
        player.getPersistentData().m_128359_(TAG_MORPH, "entity:" + ForgeRegistries.ENTITY_TYPES.getKey(type));
        player.m_6842_(true);
        player.m_5661_(Component.m_237110_("message.goatalliance.morph_entity",
                String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type))), true);
    }
}
