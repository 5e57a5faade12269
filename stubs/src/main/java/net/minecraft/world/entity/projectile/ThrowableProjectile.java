// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.ThrowableProjectile: moves by its motion each server
// tick under gravity and hits the first entity in its path or the first non-air block.
package net.minecraft.world.entity.projectile;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    private boolean leftOwner;

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    /** getGravity */
    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        Vec3 from = m_20182_(), motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        Entity owner = m_19749_();
        if (!leftOwner && (owner == null || owner.clipBox(from, from, 0.3) == null)) leftOwner = true;
        HitResult hit = blockHit(from, to);
        Vec3 end = hit != null ? hit.m_82450_() : to;
        EntityHitResult entityHit = entityHit(from, end, owner);
        if (entityHit != null) hit = entityHit;
        // No ProjectileImpactEvent is posted before onHit, unlike Forge, where cancelling that
        // event stops the hit.
        if (hit != null) {
            m_6532_(hit);
            if (m_213877_()) return;
        }
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Drag is always 0.99; Minecraft uses 0.8 while the projectile is in water.
        m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - m_7139_(), motion.f_82481_ * 0.99);
        if (m_20186_() < m_9236_().m_141937_() - 64) m_146870_();
    }

    @Nullable
    private BlockHitResult blockHit(Vec3 from, Vec3 to) {
        double len = Math.sqrt(from.m_82557_(to));
        BlockPos last = null;
        for (double d = 0; d <= len; d += 0.05) {
            double t = len == 0 ? 0 : d / len;
            Vec3 p = new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * t, from.f_82480_ + (to.f_82480_ - from.f_82480_) * t,
                    from.f_82481_ + (to.f_82481_ - from.f_82481_) * t);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (pos.equals(last)) continue;
            // Any non-air block, water included, counts as a hit at a point sampled every 0.05
            // blocks; Minecraft clips against block outlines and ignores fluids.
            if (!m_9236_().m_8055_(pos).m_60795_()) return new BlockHitResult(p, faceHit(pos, last), pos, false);
            last = pos;
        }
        return null;
    }

    @Nullable
    private EntityHitResult entityHit(Vec3 from, Vec3 to, @Nullable Entity owner) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : m_9236_().entities.values()) {
            if (e == this || !e.m_6084_() || e.m_5833_() || (e == owner && !leftOwner) || e instanceof Projectile) continue;
            Vec3 p = e.clipBox(from, to, 0.3);
            if (p != null && from.m_82557_(p) < bestDist) {
                bestDist = from.m_82557_(p);
                best = new EntityHitResult(e, p);
            }
        }
        return best;
    }
}
