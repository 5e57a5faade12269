// Stand-in for Curios 5 top.theillusivec4.curios.api.type.capability.ICuriosItemHandler: an entity's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    /** All equipped slots of every type, as one item handler (changes go to the real slots). */
    IItemHandlerModifiable getEquippedCurios();

    /** The first non-empty slot whose stack matches. */
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);
}
