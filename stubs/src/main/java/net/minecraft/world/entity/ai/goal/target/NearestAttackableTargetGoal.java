// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: now and then (1 in
// randomInterval ticks) targets the nearest living entity of a class within follow range that passes the filter.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final int randomInterval;
    @Nullable private final Predicate<LivingEntity> selector;
    @Nullable private LivingEntity found;

    /**
     * The mustReach flag is ignored here; the game then targets only entities it can path to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188500_() >= 1.0 / randomInterval) return false;
        found = null;
        // The game searches a box of follow range across and 4 blocks up and down; this stub uses
        // a sphere.
        double best = followDistance() * followDistance();
        for (Entity e : f_26135_.m_9236_().entities.values()) {
            if (e == f_26135_ || !targetType.isInstance(e)) continue;
            LivingEntity le = (LivingEntity) e;
            if (!le.m_6084_() || (selector != null && !selector.test(le)) || (mustSee && !f_26135_.m_142582_(le))) continue;
            double d = f_26135_.m_20280_(le);
            if (d <= best) {
                best = d;
                found = le;
            }
        }
        return found != null;
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(found); }
}
