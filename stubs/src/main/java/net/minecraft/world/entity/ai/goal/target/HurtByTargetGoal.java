// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: targets whoever last hurt the mob
// (optionally alerting nearby mobs of the same class).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private LivingEntity answered;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    /** setAlertOthers */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        // Ignores these classes, which the game exempts from being alerted.
        this.alertSameType = true;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        // The game answers every new hit by its timestamp; here a given attacker is answered only
        // once.
        if (attacker == null || attacker == answered || !attacker.m_6084_()) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isInstance(attacker)) return false;
        return true;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = f_26135_.m_21188_();
        answered = attacker;
        f_26135_.m_6710_(attacker);
        if (alertSameType) {
            double r = followDistance();
            for (Entity e : f_26135_.m_9236_().entities.values()) {
                if (e != f_26135_ && e.getClass() == f_26135_.getClass() && e instanceof Mob m && m.m_5448_() == null && f_26135_.m_20280_(e) <= r * r) {
                    m.m_6710_(attacker);
                }
            }
        }
    }
}
