// Stand-in for illiasringaddon's power key procedure (net.mcreator.garnerio.procedures.UsePowerProcedure): asks the
// host's gate NonPowerFunctionProcedure and, when allowed, uses the power of the current page.
package net.mcreator.garnerio.procedures;

import net.mcreator.garnerio.init.IlliasringaddonModItems;
import net.mcreator.garnerio.network.IlliasringaddonModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class UsePowerProcedure {
    public static void execute(Entity entity) {
        if (!(entity instanceof Player player)) return;
        if (!NonPowerFunctionProcedure.execute(player)) {
            player.m_5661_(Component.m_237113_("No power page selected"), true);
            return;
        }
        int page = (int) Math.round(IlliasringaddonModVariables.of(player).powerpage);
        String name = page >= 1 && page <= 8 ? IlliasringaddonModItems.PAGE_RINGS[page - 1].replace("_alliance", "") : "page " + page;
        player.m_5661_(Component.m_237113_("Power used: " + name), true);
    }
}
