/*
 * A pathfinding bot mob that follows the nearest eligible player, walks to a set BlockPos or
 * wanders, and can be switched off into a frozen, unpushable state. Its name and enabled flag live
 * in synced entity data. The held stack, go-to position, claim and controlled flag are plain
 * fields. The static TARGET_CLAIMS map, shared by all bots, records which bot follows each player.
 * ApproachPlayerGoal claims a player on start and releases it on stop. setGoToPos,
 * setBotEnabled(false) and removal also release claims. Interacting opens BotMenu.
 */
package com.garnerio.goat.entity;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.menu.BotMenu;

import java.util.EnumSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class DiamondBallBotEntity extends PathfinderMob {

    /**
     * Synced accessors, so the client sees the name and the enabled state. Their defaults, "Bot"
     * and true, are set in m_8097_.
     */
    private static final EntityDataAccessor<String> DATA_BOT_NAME =
            SynchedEntityData.m_135353_(DiamondBallBotEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> DATA_ENABLED =
            SynchedEntityData.m_135353_(DiamondBallBotEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Keyed by player UUID, with the claiming bot's UUID as the value. Removals elsewhere use
     * remove(key, value), so a bot clears an entry only while it still names that bot.
     */
    public static final Map<UUID, UUID> TARGET_CLAIMS = new ConcurrentHashMap<>(); // targetUUID -> botUUID

    /**
     * setHeldItem maps null to ItemStack.f_41583_, the initial value, so this field is not left
     * null by the setters.
     */
    private ItemStack held = ItemStack.f_41583_;
    /**
     * UUID of the player this bot has claimed. It is set only in ApproachPlayerGoal.m_8056_ and
     * cleared together with the claim.
     */
    private UUID targetPlayer;
    /**
     * While non-null, GoToCoordGoal may run and ApproachPlayerGoal cannot start. GoToCoordGoal
     * clears it on arrival, and disabling clears it too.
     */
    private BlockPos goToPos;
    /**
     * While true, both custom goals stay off and m_6469_ rejects all damage. This flag is not
     * written to NBT.
     */
    private boolean controlled;

    public DiamondBallBotEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BOT_NAME, "Bot");
        this.f_19804_.m_135372_(DATA_ENABLED, true);
    }

    /**
     * Null or blank names fall back to "Bot", so "  " is stored as "Bot". The stored value, not
     * the argument, becomes the custom name.
     */
    public void setBotName(String name) {
        this.f_19804_.m_135381_(DATA_BOT_NAME, name == null || name.isBlank() ? "Bot" : name);
        this.m_6593_(Component.m_237113_(this.f_19804_.m_135370_(DATA_BOT_NAME)));
        this.m_20340_(true);
    }

    public String getBotName() { return this.f_19804_.m_135370_(DATA_BOT_NAME); }

    public ItemStack getHeldItem() { return this.held; }

    public void setHeldItem(ItemStack stack) { this.held = stack == null ? ItemStack.f_41583_ : stack; }

    /**
     * Setting a position drops the followed player and releases its claim, and the approach goal
     * will not start while a position is set.
     */
    public void setGoToPos(BlockPos pos) {
        this.goToPos = pos;
        // Using the two-argument remove leaves the entry alone if another bot has since claimed
        // that player.
        if (this.targetPlayer != null) TARGET_CLAIMS.remove(this.targetPlayer, this.m_20148_());
        this.targetPlayer = null;
    }

    public BlockPos getGoToPos() { return this.goToPos; }

    public void setControlled(boolean c) { this.controlled = c; }

    public boolean isControlled() { return this.controlled; }

    public void setBotEnabled(boolean enabled) {
        this.f_19804_.m_135381_(DATA_ENABLED, enabled);
        if (!enabled) {
            // Locked: stop pathfinding + any motion.
            this.m_21573_().m_26573_();
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            this.goToPos = null;
            this.targetPlayer = null;
            // Every claim naming this bot is dropped, not only the one under targetPlayer. A
            // running ApproachPlayerGoal then ends because its m_8045_ fails on the disabled flag.
            TARGET_CLAIMS.entrySet().removeIf(e -> e.getValue().equals(this.m_20148_()));
        }
    }

    public boolean isBotEnabled() { return this.f_19804_.m_135370_(DATA_ENABLED); }

    @Override
    protected void m_8099_() {
        // Lower priority numbers win, so approach (1) outranks go-to (2). Because
        // ApproachPlayerGoal refuses to run while goToPos is set, a set position still takes over
        // the mover.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ApproachPlayerGoal(this));
        this.f_21345_.m_25352_(2, new GoToCoordGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // When m_9236_().f_46443_ is set, the call reports SUCCESS without opening anything. Only
        // a ServerPlayer is sent the screen.
        if (this.m_9236_().f_46443_) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer sp) {
            // The bot's m_19879_() id is written into the extra data sent with the screen, and the
            // screen title is the current bot name.
            NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                    (id, inv, p) -> new BotMenu(id, inv, this),
                    Component.m_237113_(this.getBotName())),
                buf -> buf.writeInt(this.m_19879_()));
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Held is written only when non-empty, and GoX/GoY/GoZ only when goToPos is set. Since
     * targetPlayer and controlled are not saved, a reloaded bot starts with no claim and not
     * controlled.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("BotName", this.getBotName());
        if (!this.held.m_41619_()) tag.m_128365_("Held", this.held.m_41739_(new CompoundTag()));
        tag.m_128379_("Enabled", this.isBotEnabled());
        if (this.goToPos != null) {
            tag.m_128405_("GoX", this.goToPos.m_123341_());
            tag.m_128405_("GoY", this.goToPos.m_123342_());
            tag.m_128405_("GoZ", this.goToPos.m_123343_());
        }
    }

    /**
     * Every key is optional. The name goes through setBotName, so the custom name is rebuilt.
     * Enabled is written straight to synced data, so loading a disabled bot skips setBotEnabled's
     * stop-and-release steps. GoY and GoZ are read whenever GoX exists, matching the writer, which
     * saves all three together.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("BotName")) this.setBotName(tag.m_128461_("BotName"));
        if (tag.m_128441_("Held")) this.held = ItemStack.m_41712_(tag.m_128469_("Held"));
        if (tag.m_128441_("Enabled")) this.f_19804_.m_135381_(DATA_ENABLED, tag.m_128471_("Enabled"));
        if (tag.m_128441_("GoX")) this.goToPos = new BlockPos(tag.m_128451_("GoX"), tag.m_128451_("GoY"), tag.m_128451_("GoZ"));
    }

    @Override
    public boolean m_6785_(double dist) { return false; }

    /**
     * The claim is released before the superclass removal for any reason, so no TARGET_CLAIMS
     * entry keeps pointing at a removed bot's current target.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        if (this.targetPlayer != null) TARGET_CLAIMS.remove(this.targetPlayer, this.m_20148_());
        super.m_142687_(reason);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While controlled, every damage source is rejected before the enabled check.
        if (this.controlled) return false;
        // Dormant/locked: a hit from a player recalls the bot as its item
        // (keeping its name) and drops the held item; any other damage is ignored.
        if (!this.isBotEnabled()) {
            if (!this.m_9236_().f_46443_ && source.m_7639_() instanceof Player) {
                ItemStack drop = new ItemStack(ModItems.DIAMOND_BALL_BOT.get());
                drop.m_41714_(Component.m_237113_(this.getBotName()));
                this.m_19983_(drop);
                // A copy of held is dropped, so the dropped stack is not the field's own instance.
                if (!this.held.m_41619_()) this.m_19983_(this.held.m_41777_());
                this.m_146870_();
                return true;
            }
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /** A dormant bot is a sentry statue: no movement, not pushable, no rebound motion. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.isBotEnabled()) {
            this.m_21573_().m_26573_();
            // Horizontal motion is zeroed every tick. Vertical motion is also zeroed when
            // m_20096_() is true, otherwise kept, so a frozen bot still falls.
            this.m_20334_(0, this.m_20096_() ? 0 : this.m_20184_().f_82480_, 0);
            this.f_20900_ = 0;   // zero input
            this.f_20902_ = 0;
        }
    }

    /**
     * m_6094_ and m_5829_ return opposite values of the enabled flag.
     */
    @Override
    public boolean m_6094_() { return this.isBotEnabled(); }

    @Override
    public boolean m_5829_() { return !this.isBotEnabled(); }

    /**
     * Follows the closest eligible player. It picks the player in m_8036_, claims it in m_8056_,
     * repaths in m_8037_ and releases it in m_8041_. It takes both MOVE and LOOK, so it blocks
     * other goals that use those flags.
     */
    static class ApproachPlayerGoal extends Goal {
        private final DiamondBallBotEntity bot;
        private Player target;
        private int recalc;

        ApproachPlayerGoal(DiamondBallBotEntity bot) {
            this.bot = bot;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!bot.isBotEnabled() || bot.controlled || bot.goToPos != null) return false; // go-to owns the mover
            Player nearest = null;
            // best starts at 100.0 and drops to each accepted player's m_20280_ value. For
            // example, with players at 30 and 64 where the 30 one is claimed by another bot, the
            // 64 one is chosen, and a player at 120 is never considered. Because the comparison is
            // strict, a later player at an equal value replaces an earlier one.
            double best = 100.0D;
            
            for (Player p : bot.m_9236_().m_6907_()) {
                if (p.m_5833_() || p.m_7500_()) continue;
                
                double dist = bot.m_20280_(p);
                if (dist > best) continue;
                
                // Check if anyone else already claims this player
                UUID claimant = TARGET_CLAIMS.get(p.m_20148_());
                // A player already claimed by this same bot stays eligible, so the bot can resume
                // its own target.
                if (claimant != null && !claimant.equals(bot.m_20148_())) continue;

                best = dist;
                nearest = p;
            }
            if (nearest == null) return false;
            this.target = nearest;
            return true;
        }

        @Override
        public boolean m_8045_() {
            if (!bot.isBotEnabled() || bot.controlled || bot.goToPos != null) return false;
            if (target == null || !target.m_6084_()) return false;
            // 144.0 is wider than the 100.0 start cap, so a target drifting just past the start
            // range is still followed instead of being dropped at once.
            if (bot.m_20280_(target) > 144.0D) return false;

            // Check if we still own the claim (or it was released)
            UUID claimant = TARGET_CLAIMS.get(target.m_20148_());
            // A null claimant counts as still owned, for example after setGoToPos released the
            // entry.
            return claimant == null || claimant.equals(bot.m_20148_());
        }

        @Override
        public void m_8056_() {
            if (target != null) {
                // put overwrites unconditionally. m_8036_ has just checked that no other bot holds
                // this player.
                TARGET_CLAIMS.put(target.m_20148_(), bot.m_20148_());
                bot.targetPlayer = target.m_20148_();
            }
        }

        @Override
        public void m_8041_() {
            if (bot.targetPlayer != null) {
                TARGET_CLAIMS.remove(bot.targetPlayer, bot.m_20148_());
                bot.targetPlayer = null;
            }
            target = null;
            bot.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            if (target == null) return;
            bot.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // recalc begins at 0, so the first tick requests a path and resets it to 10, and later
            // paths follow every 10th tick. The counter is not reset in m_8041_, so after a
            // restart the first repath may wait for the leftover count.
            if (--recalc <= 0) {
                recalc = 10;
                bot.m_21573_().m_5624_(target, 1.0D);
            }
            // Stop 1.5 blocks from target
            if (bot.m_20280_(target) < 2.25D) bot.m_21573_().m_26573_();
        }
    }

    /**
     * Walks to goToPos, aiming at x + 0.5 and z + 0.5 of that block, and requests a new path on
     * the first tick and every 15th after.
     */
    static class GoToCoordGoal extends Goal {
        private final DiamondBallBotEntity bot;
        private int recalc;

        GoToCoordGoal(DiamondBallBotEntity bot) {
            this.bot = bot;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() { return bot.isBotEnabled() && !bot.controlled && bot.goToPos != null; }

        @Override
        public boolean m_8045_() {
            if (!bot.isBotEnabled() || bot.controlled || bot.goToPos == null) return false;
            // The goal keeps running while m_123331_ to goToPos exceeds 2.25. A value of 4 keeps
            // it walking, and 2 ends it.
            return bot.m_20183_().m_123331_(bot.goToPos) > 2.25D;
        }

        @Override
        public void m_8037_() {
            if (bot.goToPos == null) return;
            if (--recalc <= 0) {
                recalc = 15;
                bot.m_21573_().m_26519_(bot.goToPos.m_123341_() + 0.5D, bot.goToPos.m_123342_(),
                        bot.goToPos.m_123343_() + 0.5D, 1.0D);
            }
        }

        /**
         * Navigation stops whenever the goal ends, but goToPos is cleared only within 2.25. A goal
         * interrupted by the controlled flag therefore leaves the position set for the next start.
         */
        @Override
        public void m_8041_() {
            bot.m_21573_().m_26573_();
            if (bot.goToPos != null && bot.m_20183_().m_123331_(bot.goToPos) <= 2.25D) {
                // Destination reached
                bot.goToPos = null;
            }
        }
    }
}
