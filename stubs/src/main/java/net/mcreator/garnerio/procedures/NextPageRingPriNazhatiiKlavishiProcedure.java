// Stand-in for illiasringaddon's next-page key procedure
// (net.mcreator.garnerio.procedures.NextPageRingPriNazhatiiKlavishiProcedure), target of the add-on's NextPageRingMixin:
// steps powerpage to the next host page 1..8 whose ring the player carries (wrapping), 0 when none.
package net.mcreator.garnerio.procedures;

import net.mcreator.garnerio.init.IlliasringaddonModItems;
import net.mcreator.garnerio.network.IlliasringaddonModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class NextPageRingPriNazhatiiKlavishiProcedure {
    public static void execute(Entity entity) {
        if (!(entity instanceof Player player)) return;
        IlliasringaddonModVariables.PlayerVariables vars = IlliasringaddonModVariables.of(player);
        double current = vars.powerpage;
        int first = 0, next = 0;
        for (int page = 1; page <= 8; page++) {
            if (!IlliasringaddonModItems.carriesRing(player, page)) continue;
            if (first == 0) first = page;
            if (next == 0 && page > current) next = page;
        }
        if (next == 0) next = first;
        vars.powerpage = next;
        vars.syncPlayerVariables(player);
        player.m_5661_(Component.m_237113_(next == 0 ? "No alliance ring" : "Power page: " + next), true);
    }
}
