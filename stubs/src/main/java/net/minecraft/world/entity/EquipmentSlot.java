// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EquipmentSlot: hand and armour slots (armour index 0 = feet).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) { this.index = index; }

    /** getIndex: hand 0/1, armour 0 (feet) .. 3 (head). */
    public int m_20749_() { return index; }
}
