// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.MeleeAttackGoal: walks to the target and hits it once in reach (20-tick cooldown).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_();
    }

    /**
     * The game's check also drops creative or spectator players.
     */
    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_() && (followingTargetEvenIfNotSeen || mob.m_142582_(t));
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
        cooldown = 0;
    }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }

    @Override
    public void m_8037_() {
        LivingEntity t = mob.m_5448_();
        if (t == null) return;
        mob.m_21563_().m_24960_(t, 30.0F, 30.0F);
        if (mob.m_21573_().m_26571_()) mob.m_21573_().m_5624_(t, speedModifier);
        cooldown = Math.max(cooldown - 1, 0);
        // The game uses (2w)² plus the target's width, while this stub squares the whole sum.
        // Widths 0.6 and 0.6 give 3.24 here but 2.04 in the game.
        double reach = mob.m_20205_() * 2.0 + t.m_20205_();
        if (cooldown == 0 && mob.m_20280_(t) <= reach * reach) {
            cooldown = 20;
            mob.m_21011_(net.minecraft.world.InteractionHand.MAIN_HAND, true);
            mob.m_7327_(t);
        }
    }
}
