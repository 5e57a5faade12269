// Stand-in for nastyas_miracle_stones_mod's Gimmi revealing procedure (net.mcreator.nastyasmiraclestonesmod.procedures
// .GimmiRevealingProcedure), called by the add-on's GimmiEventHelper through reflection: the revealed kwamis appear
// beside the player and the wish screen opens.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class GimmiRevealingProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Player player) || !(world instanceof ServerLevel level)) return;
        NastyasProcedureHelper.spawnIfAbsent(level, NastyasMiracleStonesModModEntities.REVEALED_PLAGG.get(), player, x + 1, y + 1, z);
        NastyasProcedureHelper.spawnIfAbsent(level, NastyasMiracleStonesModModEntities.REVEALED_TIKKI.get(), player, x - 1, y + 1, z);
        player.m_5661_(Component.m_237113_("Gimmi revealed"), true);
        OpenGimmi1Procedure.execute(player);
    }
}
