// Stand-in for crowmiraculous's growing-up procedure (net.mcreator.crowmiraculous.procedures.CrowGrowingUpProcedure),
// target of the add-on's CrowGrowingUpMixin: isGrown reads the player's CrowGrown variable.
package net.mcreator.crowmiraculous.procedures;

import net.mcreator.crowmiraculous.network.CrowMiraculousModVariables;
import net.minecraft.world.entity.player.Player;

public class CrowGrowingUpProcedure {
    public static boolean isGrown(Player player) {
        if (player == null) return false;
        return CrowMiraculousModVariables.of(player).CrowGrown;
    }
}
