// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.item.ItemEntity: an item stack lying in the world; falls, ages out
// after 6000 ticks unless unlimited, and is picked up by a touching player once its pickup delay is over.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int NEVER = Short.MAX_VALUE;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private boolean unlimitedLifetime;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() { return item; }

    /** setPickUpDelay */
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }

    /** setNeverPickUp */
    public void m_32062_() { this.pickupDelay = NEVER; }

    /** setUnlimitedLifetime */
    public void m_149678_() { this.unlimitedLifetime = true; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Nearby equal stacks never merge here, unlike Minecraft's item entities.
        if (m_9236_().f_46443_) return;
        if (item.m_41619_()) { m_146870_(); return; }
        if (pickupDelay > 0 && pickupDelay != NEVER) pickupDelay--;
        moveWithMotion();
        // The unlimited flag is not saved, so a reloaded item ages out again; Minecraft marks it
        // with an Age of -32768, which is saved.
        if (!unlimitedLifetime && ++age >= 6000) { m_146870_(); return; }
        if (pickupDelay == 0) {
            for (Player p : m_9236_().m_6907_()) {
                if (p.m_6084_() && !p.m_5833_() && p.clipBox(m_20182_(), m_20182_(), 1.0) != null && p.m_150109_().m_36054_(item)) {
                    if (item.m_41619_()) { m_146870_(); return; }
                }
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        item = tag.m_128441_("Item") ? ItemStack.m_41712_(tag.m_128469_("Item")) : ItemStack.f_41583_;
    }
}
