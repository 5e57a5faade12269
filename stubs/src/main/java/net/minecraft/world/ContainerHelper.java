// Stand-in for Minecraft 1.20.1 net.minecraft.world.ContainerHelper: slot-list helpers and their NBT form ("Items": [{Slot, id, Count...}]).
package net.minecraft.world;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {}

    /** removeItem: splits count off slot i. */
    public static ItemStack m_18969_(List<ItemStack> items, int i, int count) {
        return i >= 0 && i < items.size() && !items.get(i).m_41619_() && count > 0 ? items.get(i).m_41620_(count) : ItemStack.f_41583_;
    }

    /** takeItem: empties slot i and returns what was there. */
    public static ItemStack m_18966_(List<ItemStack> items, int i) {
        return i >= 0 && i < items.size() ? items.set(i, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    /** saveAllItems */
    public static CompoundTag m_18973_(CompoundTag tag, List<ItemStack> items) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack s = items.get(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128344_("Slot", (byte) i);
            s.m_41739_(t);
            list.add(t);
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    /** loadAllItems */
    public static void m_18980_(CompoundTag tag, List<ItemStack> items) {
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            int slot = t.m_128445_("Slot") & 255;
            if (slot < items.size()) items.set(slot, ItemStack.m_41712_(t));
        }
    }
}
