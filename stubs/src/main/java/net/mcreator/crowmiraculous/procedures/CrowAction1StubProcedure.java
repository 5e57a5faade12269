// Stand-in for crowmiraculous's first action (net.mcreator.crowmiraculous.procedures.CrowAction1StubProcedure), called
// by the add-on's CrowPowerPacket through reflection: spends a power use through CrowPowerUseHelper and reports it.
package net.mcreator.crowmiraculous.procedures;

import net.mcreator.crowmiraculous.network.CrowMiraculousModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CrowAction1StubProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Player player)) return;
        if (!CrowPowerUseHelper.tryUsePower(player)) {
            player.m_5661_(Component.m_237113_("Crow power unavailable"), true);
            return;
        }
        int uses = (int) CrowMiraculousModVariables.of(player).CrowPowerUses;
        player.m_5661_(Component.m_237113_("Crow power used (" + uses + "/" + CrowPowerUseHelper.MAX_USES + ")"), true);
    }
}
