// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.AbstractContainerMenu: a menu's slots, synced ints and carried stack,
// with plain click handling (pick up / place / swap, quick move, throw).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** The ContainerData registered by addDataSlots (the game copies them server to client). */
    public final List<ContainerData> dataSlots = new ArrayList<>();
    /** containerId */
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) { dataSlots.add(data); }

    /** getCarried */
    public ItemStack m_142621_() { return carried; }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed: the carried stack goes back to the player (or is dropped). */
    public void m_6877_(Player player) {
        // The stack goes back through inventory add for any player, alive or not; Minecraft drops
        // it instead when the player is dead or disconnected.
        if (!carried.m_41619_()) {
            if (!player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /** clicked: slotId -999 is outside the window. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_8010_(player)) return;
            for (int guard = 0; guard < 64; guard++) {
                ItemStack moved = m_7648_(player, slotId);
                if (moved.m_41619_() || !ItemStack.m_41656_(slot.m_7993_(), moved)) break;
            }
            return;
        }
        if (type == ClickType.THROW) {
            if (slotId < 0 || !carried.m_41619_()) return;
            Slot slot = f_38839_.get(slotId);
            if (!slot.m_6657_() || !slot.m_8010_(player)) return;
            ItemStack thrown = slot.m_6201_(button == 0 ? 1 : slot.m_7993_().m_41613_());
            slot.m_142406_(player, thrown);
            player.m_36176_(thrown, true);
            return;
        }
        // Only pickup, quick move and throw are handled; swap, clone, pickup-all and drag clicks
        // do nothing here, unlike Minecraft.
        if (type != ClickType.PICKUP) return;
        if (slotId == -999) {
            if (!carried.m_41619_()) {
                player.m_36176_(button == 0 ? carried : carried.m_41620_(1), true);
                if (button == 0) carried = ItemStack.f_41583_;
            }
            return;
        }
        if (slotId < 0) return;
        // No item click overrides run here, unlike Minecraft, where items such as bundles can take
        // over the click.
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried));
                slot.m_5852_(carried.m_41620_(n));
            }
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                int n = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                carried = slot.m_6201_(n);
                slot.m_142406_(player, carried);
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.m_150942_(inSlot, carried)) {
                    int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried) - inSlot.m_41613_());
                    if (n > 0) {
                        inSlot.m_41769_(n);
                        carried.m_41774_(n);
                        slot.m_6654_();
                    }
                } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                    ItemStack old = inSlot;
                    slot.m_5852_(carried);
                    carried = old;
                }
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                // output-only slot: take what fits onto the carried stack
                int n = inSlot.m_41613_();
                if (n + carried.m_41613_() <= carried.m_41741_()) {
                    carried.m_41769_(slot.m_6201_(n).m_41613_());
                    slot.m_142406_(player, carried);
                }
            }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }

    /** moveItemStackTo: merges into matching stacks, then fills empty slots, in [start,end) (backwards if reverse). */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int room = slot.m_5866_(there) - there.m_41613_();
                    int n = Math.min(room, stack.m_41613_());
                    if (n > 0) {
                        there.m_41769_(n);
                        stack.m_41774_(n);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        // Keeps filling further empty slots while the stack lasts; Minecraft fills one empty slot
        // and stops.
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                int n = Math.min(slot.m_5866_(stack), stack.m_41613_());
                slot.m_5852_(stack.m_41620_(n));
                moved = true;
            }
        }
        return moved;
    }
}
