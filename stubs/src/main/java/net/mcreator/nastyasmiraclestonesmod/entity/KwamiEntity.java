// Stand-in for nastyas_miracle_stones_mod's kwami entities (gimmi, gimmi_sigil, plagg, tikki, plagg_sad, tikki_sad,
// revealed_plagg, revealed_tikki), which the add-on spawns, finds by type and removes: a plain entity, one class for all.
package net.mcreator.nastyasmiraclestonesmod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class KwamiEntity extends Entity {
    public KwamiEntity(EntityType<? extends KwamiEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {}

    @Override
    public void m_7378_(CompoundTag tag) {}

    @Override
    public void m_7380_(CompoundTag tag) {}
}
