// Stand-in for nastyas_miracle_stones_mod's zone of silence (entity id zoneofsilence), which the add-on's SpiderPacket
// spawns and removes: every second it silences the living entities within RADIUS blocks, except its "Owner".
package net.mcreator.nastyasmiraclestonesmod.entity;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ZoneofsilenceEntity extends Entity {
    public static final double RADIUS = 6;
    public static final int SILENCE_TICKS = 40;
    private int age;

    public ZoneofsilenceEntity(EntityType<? extends ZoneofsilenceEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || age++ % 20 != 0) return;
        String owner = getPersistentData().m_128461_("Owner");
        for (LivingEntity living : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(RADIUS))) {
            if (living.m_20149_().equals(owner)) continue;
            living.m_7292_(new MobEffectInstance(NastyasMiracleStonesModModMobEffects.effect("silence"), SILENCE_TICKS, 0, false, true, true));
        }
    }

    @Override
    protected void m_8097_() {}

    @Override
    public void m_7378_(CompoundTag tag) {}

    @Override
    public void m_7380_(CompoundTag tag) {}
}
