// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.saveddata.SavedData: per-level data written to a tag when saved.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty: it would be saved with the world; the headless game writes no world to disk. */
    public void m_77762_() {}
}
