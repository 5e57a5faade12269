// Stand-in for Curios 5 top.theillusivec4.curios.api.type.capability.ICurioItem: an item that can be worn in a curio slot.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    /** Whether right-click use equips the item into a free slot. */
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }
}
