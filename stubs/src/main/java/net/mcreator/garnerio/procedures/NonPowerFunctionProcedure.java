// Stand-in for illiasringaddon's power gate (net.mcreator.garnerio.procedures.NonPowerFunctionProcedure), target of the
// add-on's NonPowerFunctionMixin: a power may be used when the player is on a page > 0.
package net.mcreator.garnerio.procedures;

import net.mcreator.garnerio.network.IlliasringaddonModVariables;
import net.minecraft.world.entity.Entity;

public class NonPowerFunctionProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null) return false;
        return IlliasringaddonModVariables.of(entity).powerpage > 0;
    }
}
