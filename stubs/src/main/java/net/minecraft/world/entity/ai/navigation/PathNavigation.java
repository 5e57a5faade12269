// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.navigation.PathNavigation: walks the mob straight to a point or entity.
package net.minecraft.world.entity.ai.navigation;

import org.jetbrains.annotations.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    @Nullable private Entity targetEntity;
    private double tx, tz, speed;
    private boolean active;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /** moveTo(entity, speed) */
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.speed = speed;
        this.active = true;
        // Always true here; Minecraft returns false when it finds no path.
        return true;
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.tx = x;
        this.tz = z;
        this.speed = speed;
        this.active = true;
        return true;
    }

    /** stop */
    public void m_26573_() {
        this.active = false;
        this.targetEntity = null;
    }

    /** isDone */
    public boolean m_26571_() { return !active; }

    /** Each mob tick: a step toward the target at movement speed times the speed factor; done within half a block. */
    public void tick() {
        if (!active) return;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) { m_26573_(); return; }
            tx = targetEntity.m_20185_();
            tz = targetEntity.m_20189_();
        }
        // Heads straight for the target across the ground plane, through any block, unlike
        // Minecraft, which follows a path found around obstacles.
        double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.5) {
            mob.m_20334_(0, mob.m_20184_().f_82480_, 0);
            m_26573_();
            return;
        }
        AttributeInstance attr = mob.m_21051_(Attributes.f_22279_);
        double step = Math.min(dist, (attr == null ? 0.1 : attr.m_22135_()) * speed);
        mob.m_20334_(dx / dist * step, mob.m_20184_().f_82480_, dz / dist * step);
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
    }
}
