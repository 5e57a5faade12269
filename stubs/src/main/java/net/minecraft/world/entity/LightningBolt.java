// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.LightningBolt: on its first server tick hurts living entities
// within 3 blocks for 5, then it is gone after a few ticks.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    @Nullable private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    /** setCause */
    public void m_20879_(@Nullable ServerPlayer cause) { this.cause = cause; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        // Only living entities take 5 damage here, and nothing is set alight, unlike Minecraft's
        // thunderHit on every nearby entity.
        if (f_19797_ == 1) {
            for (Entity e : m_9236_().entities.values().toArray(new Entity[0])) {
                if (e instanceof LivingEntity le && le.m_6084_() && Math.abs(e.m_20185_() - m_20185_()) <= 3
                        && Math.abs(e.m_20189_() - m_20189_()) <= 3 && Math.abs(e.m_20186_() - m_20186_()) <= 6) {
                    le.m_6469_(m_269291_().source(DamageTypes.LIGHTNING_BOLT, this, cause), 5.0F);
                }
            }
        }
        if (f_19797_ >= 3) m_146870_();
    }
}
