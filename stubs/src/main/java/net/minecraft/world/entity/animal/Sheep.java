// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.Sheep: a mob with a wool colour.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends PathfinderMob {
    private DyeColor color = DyeColor.WHITE;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    /** setColor */
    public void m_29855_(DyeColor color) { this.color = color; }

    /** getColor (the game's `entities` shows it) */
    public DyeColor m_29874_() { return color; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as the colour's enum name; Minecraft saves Color as a byte id and also saves
        // Sheared.
        tag.m_128359_("Color", color.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Color")) color = DyeColor.valueOf(tag.m_128461_("Color"));
    }
}
