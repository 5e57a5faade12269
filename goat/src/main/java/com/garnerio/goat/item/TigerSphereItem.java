/*
 * Turns a stored power level into an area blast. getPower and setPower keep the TigerPower tag
 * clamped to 1..10, with 3 as the default. The entity-hit and block-hit overrides both check
 * canUse, pick a center point and pass it to shockwave. shockwave scales radius, damage, particle
 * count, knockback and the block-breaking threshold from that power, and it skips the wielding
 * player. Each blast takes one item from the stack unless the player's m_150110_().f_35937_ flag
 * is set.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * 虎球：命中实体或敲击方块时释放冲击波，伤害周围生物并破坏方块。
 * 强度 1~10 存于 NBT「TigerPower」，缺省为 3。
 */
public class TigerSphereItem extends Item {

    public TigerSphereItem(Item.Properties p) { super(p); }

    /**
     * A null tag or a missing key yields 3. A stored value outside 1..10 is clamped on read, so 0
     * reads as 1 and 15 as 10, even if setPower was bypassed when it was written.
     */
    public static int getPower(ItemStack s) {
        CompoundTag t = s.m_41783_();
        if (t == null || !t.m_128441_("TigerPower")) return 3;
        int v = t.m_128451_("TigerPower");
        return Math.max(1, Math.min(10, v));
    }

    /**
     * Clamps before writing, so setPower(s, 12) stores 10 and getPower later reads it back
     * unchanged.
     */
    public static void setPower(ItemStack s, int v) {
        s.m_41784_().m_128405_("TigerPower", Math.max(1, Math.min(10, v)));
    }

    /**
     * Both IlliasPowerpage checks must pass, and every blast path checks this before spending
     * power or the stack.
     */
    private static boolean canUse(Player p) {
        return IlliasPowerpage.hasTigerAlliance(p) && IlliasPowerpage.isTigerPage(p);
    }

    /**
     * When canUse passes, the held stack is returned through m_19098_. Otherwise it is returned
     * through m_19100_, and the tiger_need_page message is sent only when f_46443_ is false.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (canUse(player)) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        if (!level.f_46443_) player.m_5661_(Component.m_237115_("message.goatalliance.tiger_need_page"), true);
        return InteractionResultHolder.m_19100_(player.m_21120_(hand));
    }

    /** 命中实体时在目标中心引爆。 */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Non-player attackers cause no blast and use up no item, yet the method still returns
        // true.
        if (attacker instanceof Player player) {
            // A player who fails canUse keeps the stack, and only the message is sent.
            if (!canUse(player)) {
                if (!player.m_9236_().f_46443_) player.m_5661_(Component.m_237115_("message.goatalliance.tiger_need_page"), true);
                return true;
            }
            int power = getPower(stack);
            // The blast center is the target's position raised by half its m_20206_ value; for
            // example, a value of 1.8 puts it 0.9 above.
            if (!player.m_9236_().f_46443_ && player.m_9236_() instanceof ServerLevel sl) {
                shockwave(sl, player, target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0), power);
            }
            // This check sits outside the ServerLevel branch, so the stack shrinks even when no
            // shockwave ran.
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return true;
    }

    /**
     * Returning false does not cancel the attack, so the entity-hit override above still gets
     * called.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) {
        return false;
    }

    /** 敲击方块时在方块中心引爆。 */
    @Override
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        if (canUse(player) && !level.f_46443_ && level instanceof ServerLevel sl) {
            // Takes the m_21205_ stack if it holds this item, and the m_21206_ stack otherwise.
            // Both the power and the item spent come from that one stack.
            ItemStack s = player.m_21205_().m_150930_(this) ? player.m_21205_() : player.m_21206_();
            int power = getPower(s);
            // For pos (10, 64, -4) the blast origin is (10.5, 64.5, -3.5).
            Vec3 hit = Vec3.m_82512_(pos);
            shockwave(sl, player, hit, power);
            if (!player.m_150110_().f_35937_) s.m_41774_(1);
        }
        // The return value depends only on m_7500_, not on whether a blast happened.
        return !player.m_7500_();
    }

    /**
     * Radius is 2 + 0.7·power and damage is 4 + 3·power. Power 3 gives radius 4.1 and damage 13;
     * power 10 gives radius 9 and damage 34.
     */
    private static void shockwave(ServerLevel level, Player player, Vec3 origin, int power) {
        float radius = 2.0f + power * 0.7f;
        float damage = 4.0f + power * 3.0f;

        level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_, SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 0.7f);
        // The second sound's volume grows with power, from 0.67 at power 3 to 0.95 at power 10.
        level.m_6263_(null, origin.f_82479_, origin.f_82480_, origin.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.55f + power * 0.04f, 1.15f);

        // There are 18 + 5·power dust particles, 33 at power 3. Each is placed at a random angle
        // and at a random horizontal distance up to the radius, and between −0.15 and +0.35 of the
        // radius vertically around the origin.
        int particles = 18 + power * 5;
        for (int i = 0; i < particles; i++) {
            double ang = level.f_46441_.m_188500_() * Math.PI * 2.0;
            double r = level.f_46441_.m_188500_() * radius;
            level.m_8767_(new DustParticleOptions(new Vector3f(1.0f, 0.35f, 0.75f), 1.6f),
                    origin.f_82479_ + Math.cos(ang) * r, origin.f_82480_ + (level.f_46441_.m_188500_() - 0.3) * radius * 0.5,
                    origin.f_82481_ + Math.sin(ang) * r, 1, 0, 0, 0, 0);
        }
        level.m_8767_(ParticleTypes.f_123766_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 6, 0.8, 0.2, 0.8, 0.0);
        level.m_8767_(ParticleTypes.f_123813_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 1, 0.1, 0.1, 0.1, 0.0);

        // The search box is a cube of half-width radius, so the distance check below drops
        // entities in its corners. The wielder and entities failing m_6084_ are filtered out, but
        // the struck target is not.
        for (LivingEntity le : level.m_6443_(LivingEntity.class, new AABB(origin, origin).m_82400_(radius),
                e -> e != player && e.m_6084_())) {
            // Distance is measured from the entity's mid-height, and damage falls off linearly. At
            // power 3, an entity 2.05 away gets fall 0.5 and takes 6.5 of the 13 damage.
            Vec3 ec = le.m_20182_().m_82520_(0, le.m_20206_() * 0.5, 0);
            double dist = ec.m_82554_(origin);
            if (dist > radius) continue;
            float fall = 1.0f - (float) (dist / radius);
            le.m_6469_(player.m_269291_().m_269075_(player), damage * fall);
            // Pushes away from the origin across the ground (the struck target only upward); power 3
            // gives 0.65 outward plus 0.28 upward.
            Vec3 kb = le.m_20182_().m_82546_(origin).m_82542_(1, 0, 1).m_82541_().m_82490_(0.35 + power * 0.1).m_82520_(0, 0.22 + power * 0.02, 0);
            le.m_20256_(le.m_20184_().m_82549_(kb));
            le.f_19864_ = true;
        }

        // Blocks are scanned in a cube of half-width ceil(radius), which is 5 at power 3.
        // Comparing squared distance with radius squared then trims the cube to a sphere without a
        // square root.
        int br = (int) Math.ceil(radius);
        BlockPos center = BlockPos.m_274446_(origin);
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-br, -br, -br), center.m_7918_(br, br, br))) {
            if (pos.m_203198_(origin.f_82479_, origin.f_82480_, origin.f_82481_) > radius * radius) continue;
            BlockState st = level.m_8055_(pos);
            // States that pass m_60795_ and states with negative hardness are skipped before the
            // block-list check.
            if (st.m_60795_() || st.m_60800_(level, pos) < 0.0f) continue;
            // 跳过不可破坏的特殊方块
            if (st.m_60713_(Blocks.f_50752_) || st.m_60713_(Blocks.f_50375_)
                    || st.m_60713_(Blocks.f_50272_) || st.m_60713_(Blocks.f_50257_)
                    || st.m_60713_(Blocks.f_50258_)) continue;
            float hardness = st.m_60800_(level, pos);
            // Below power 10, blocks harder than 1.2·power survive. Power 3 breaks up to hardness
            // 3.6, so stone at 1.5 goes but obsidian at 50 stays. At power 10, every block left
            // after the checks above breaks.
            if (hardness > power * 1.2f && power < 10) continue;
            // The boolean passed here is true only from power 5 up.
            level.m_46961_(pos, power >= 5);
        }
        // From power 7 an extra explosion of strength 0.22·power is added (1.54 at 7, 2.2 at 10),
        // using ExplosionInteraction.NONE.
        if (power >= 7) {
            level.m_255391_(player, origin.f_82479_, origin.f_82480_, origin.f_82481_, power * 0.22f, false, Level.ExplosionInteraction.NONE);
        }
    }

    @Override
    public void m_7373_(ItemStack s, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // Shows the clamped value from getPower, so an untagged stack shows 3.
        tip.add(Component.m_237110_("item.goatalliance.tiger_sphere.power", getPower(s)));
        tip.add(Component.m_237115_("item.goatalliance.tiger_sphere.hint"));
        super.m_7373_(s, level, tip, flag);
    }
}
