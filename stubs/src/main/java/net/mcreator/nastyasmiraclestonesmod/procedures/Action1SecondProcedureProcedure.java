// Stand-in for nastyas_miracle_stones_mod's snake action procedure (net.mcreator.nastyasmiraclestonesmod.procedures
// .Action1SecondProcedureProcedure), called by the add-on's SnakePacket through reflection: the first use saves a
// point, later uses return to it.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Action1SecondProcedureProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        if (NastyasMiracleStonesModModVariables.MapVariables.get(world).hasSnakeSave()) {
            SecondChanceUsesAgainProcedure.execute(world, x, y, z, entity);
        } else {
            SecondChanceFirstUseProcedure.execute(world, x, y, z, entity);
        }
    }
}
