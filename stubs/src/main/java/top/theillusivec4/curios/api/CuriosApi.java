// Stand-in for Curios 5 top.theillusivec4.curios.api.CuriosApi: finds an entity's curios inventory.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public class CuriosApi {
    /** The entity's curios slots; empty for entities that have none (only players have them). */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        CuriosInventory inv = CuriosInventory.of(entity);
        return inv == null ? LazyOptional.empty() : LazyOptional.of(() -> inv);
    }
}
