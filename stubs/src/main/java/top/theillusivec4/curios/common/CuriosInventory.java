// Stand-in for the Curios 5 curio inventory of one entity (the mod only sees it as ICuriosItemHandler):
// named slot types, kept per entity; the game equips items with equip(), and a right-click equips a curio item that allows it.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CuriosInventory implements ICuriosItemHandler {
    /** Slot types and how many slots each has. */
    public static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>(Map.of("ring", 4));

    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    private final LivingEntity entity;
    private final List<String> slotTypes = new ArrayList<>(); // type of each slot, in order
    private final ItemStackHandler stacks;

    private CuriosInventory(LivingEntity entity) {
        this.entity = entity;
        SLOT_TYPES.forEach((type, count) -> {
            for (int i = 0; i < count; i++) slotTypes.add(type);
        });
        stacks = new ItemStackHandler(slotTypes.size());
    }

    /** The entity's inventory, made on first use; null for entities without curio slots (non-players). */
    public static CuriosInventory of(LivingEntity entity) {
        if (!(entity instanceof Player)) return null;
        return INVENTORIES.computeIfAbsent(entity, CuriosInventory::new);
    }

    /** Puts the stack into the first empty slot of that type; false when none is free. */
    public boolean equip(String slotType, ItemStack stack) {
        for (int i = 0; i < slotTypes.size(); i++) {
            if (slotTypes.get(i).equals(slotType) && stacks.getStackInSlot(i).m_41619_()) {
                stacks.setStackInSlot(i, stack);
                return true;
            }
        }
        return false;
    }

    /** Curios' right-click: a curio item that allows it is put on into a free slot instead of being used. */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof ICurioItem curio)) return;
        Player player = event.getEntity();
        CuriosInventory inv = of(player);
        for (String type : SLOT_TYPES.keySet()) {
            int index = 0, first = inv.slotTypes.indexOf(type);
            while (index < SLOT_TYPES.get(type) && !inv.stacks.getStackInSlot(first + index).m_41619_()) index++;
            if (index == SLOT_TYPES.get(type) || !curio.canEquipFromUse(new SlotContext(type, player, index), stack)) continue;
            if (!player.m_9236_().f_46443_) {
                ItemStack one = stack.m_41777_();
                one.m_41764_(1);
                inv.equip(type, one);
                stack.m_41774_(1);
            }
            event.setCanceled(true);
            return;
        }
    }

    /** Makes this inventory hold copies of the other's stacks (server to client sync). */
    public void copyFrom(CuriosInventory other) {
        for (int i = 0; i < slotTypes.size(); i++) stacks.setStackInSlot(i, other.stacks.getStackInSlot(i).m_41777_());
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        return stacks;
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        for (int i = 0; i < slotTypes.size(); i++) {
            ItemStack stack = stacks.getStackInSlot(i);
            if (!stack.m_41619_() && filter.test(stack)) {
                String type = slotTypes.get(i);
                return Optional.of(new SlotResult(new SlotContext(type, entity, i - slotTypes.indexOf(type)), stack));
            }
        }
        return Optional.empty();
    }
}
