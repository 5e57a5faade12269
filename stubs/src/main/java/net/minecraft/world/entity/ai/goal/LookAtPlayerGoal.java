// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: now and then looks at the nearest entity of
// a class within range for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import org.jetbrains.annotations.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    @Nullable private Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    /**
     * When the mob has a target, the game's goal looks at that target; this stub ignores the
     * target and always searches for the nearest entity of the class.
     */
    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188500_() >= 0.02) return false;
        lookAt = null;
        double best = lookDistance * lookDistance;
        for (Entity e : mob.m_9236_().entities.values()) {
            if (e != mob && lookAtType.isInstance(e) && e.m_6084_() && mob.m_20280_(e) <= best) {
                best = mob.m_20280_(e);
                lookAt = e;
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt != null && lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() { lookTime = 40 + (int) (mob.m_217043_().m_188500_() * 40); }

    @Override
    public void m_8041_() { lookAt = null; }

    @Override
    public void m_8037_() {
        if (lookAt != null) mob.m_21563_().m_24960_(lookAt, 10.0F, 10.0F);
        lookTime--;
    }
}
