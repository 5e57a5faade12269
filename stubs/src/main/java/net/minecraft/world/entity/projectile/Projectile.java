// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.Projectile: an entity with an owner; a hit is passed to
// onHitEntity / onHitBlock by its type.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import org.jetbrains.annotations.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    /** getOwner: the owner object, found again by UUID in the server's levels when needed. */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID == null) return null;
        // Also searches the client's level and the server's other levels; Minecraft looks the UUID
        // up only in the projectile's own server level.
        for (Entity e : m_9236_().entities.values()) if (ownerUUID.equals(e.m_20148_())) return cachedOwner = e;
        if (MinecraftServer.INSTANCE != null && !m_9236_().f_46443_) {
            for (ServerLevel l : MinecraftServer.INSTANCE.m_129785_()) {
                for (Entity e : l.entities.values()) if (ownerUUID.equals(e.m_20148_())) return cachedOwner = e;
            }
        }
        return null;
    }

    /** onHit */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {}

    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {}

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only Owner is saved; Minecraft also saves LeftOwner and HasBeenShot.
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
