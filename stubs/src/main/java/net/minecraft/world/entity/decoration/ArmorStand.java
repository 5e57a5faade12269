// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.decoration.ArmorStand: a standing body that holds equipment.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private boolean showArms, noBasePlate;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    /** setShowArms */
    public void m_31675_(boolean show) { this.showArms = show; }

    /** setNoBasePlate */
    public void m_31678_(boolean none) { this.noBasePlate = none; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only these two flags are saved; Minecraft also saves the pose, size, marker and
        // invisibility flags.
        tag.m_128379_("ShowArms", showArms);
        tag.m_128379_("NoBasePlate", noBasePlate);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        showArms = tag.m_128471_("ShowArms");
        noBasePlate = tag.m_128471_("NoBasePlate");
    }
}
