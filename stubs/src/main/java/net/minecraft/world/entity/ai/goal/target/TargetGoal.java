// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.TargetGoal: keeps the mob's target while it lives and is in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    protected double followDistance() {
        AttributeInstance a = f_26135_.m_21051_(Attributes.f_22277_);
        return a == null ? 16.0 : a.m_22135_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_();
        // Loses an unseen target at once when mustSee is set; Minecraft keeps it for a grace
        // period and also drops invulnerable players.
        return t != null && t.m_6084_() && f_26135_.m_20280_(t) <= followDistance() * followDistance()
                && (!mustSee || f_26135_.m_142582_(t));
    }

    @Override
    public void m_8041_() { f_26135_.m_6710_(null); }
}
