// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.RandomLookAroundGoal: now and then turns the head to a random side.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private float yaw;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean m_8036_() { return mob.m_217043_().m_188500_() < 0.02; }

    @Override public boolean m_8045_() { return lookTime >= 0; }

    @Override
    public void m_8056_() {
        yaw = (float) (mob.m_217043_().m_188500_() * 360.0 - 180.0);
        lookTime = 20 + (int) (mob.m_217043_().m_188500_() * 20);
    }

    @Override
    public void m_8037_() {
        lookTime--;
        // The game points the look control that way instead of setting head yaw.
        mob.m_5616_(yaw);
    }
}
