// Stand-in for nastyas_miracle_stones_mod's second Gimmi procedure (net.mcreator.nastyasmiraclestonesmod.procedures
// .OpenGimmi2Procedure): Gimmi itself appears beside the player, then the wish screen opens.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class OpenGimmi2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(world instanceof ServerLevel level) || entity == null) return;
        NastyasProcedureHelper.spawnIfAbsent(level, NastyasMiracleStonesModModEntities.GIMMI.get(), entity, x, y + 1, z + 1);
        OpenGimmi1Procedure.execute(entity);
    }
}
