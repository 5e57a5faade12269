// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.control.LookControl: turns the mob's head and body to look at an entity.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /** setLookAt(entity, maxYawChange, maxPitchChange): faces the entity's eyes at once. */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.m_20185_() - mob.m_20185_();
        double dy = entity.m_146892_().f_82480_ - mob.m_146892_().f_82480_;
        double dz = entity.m_20189_() - mob.m_20189_();
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.m_5616_(yaw);
        mob.m_146922_(yaw);
        mob.m_146926_(pitch);
    }
}
