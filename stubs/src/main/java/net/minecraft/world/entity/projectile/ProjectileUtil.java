// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.ProjectileUtil: the nearest entity a segment passes through.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** getEntityHitResult(level, source, from, to, box, filter): entities in the box passing the filter, boxes grown by 0.3. */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity source, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(source, box, filter)) {
            Vec3 p = e.clipBox(from, to, 0.3);
            if (p != null && from.m_82557_(p) < bestDist) {
                bestDist = from.m_82557_(p);
                best = new EntityHitResult(e, p);
            }
        }
        return best;
    }
}
