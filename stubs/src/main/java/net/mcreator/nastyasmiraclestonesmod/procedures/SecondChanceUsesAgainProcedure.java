// Stand-in for nastyas_miracle_stones_mod's Second Chance repeated use (net.mcreator.nastyasmiraclestonesmod.procedures
// .SecondChanceUsesAgainProcedure), called by the add-on's SnakePacket through reflection: back to the saved point.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SecondChanceUsesAgainProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        NastyasMiracleStonesModModVariables.MapVariables map = NastyasMiracleStonesModModVariables.MapVariables.get(world);
        if (!map.hasSnakeSave()) {
            if (entity instanceof Player player) player.m_5661_(Component.m_237113_("Second Chance: no saved point"), false);
            return;
        }
        entity.m_6021_(map.snake_save_x, map.snake_save_y, map.snake_save_z);
        NastyasMiracleStonesModModVariables.PlayerVariables vars = NastyasMiracleStonesModModVariables.of(entity);
        vars.number_of_times_powers_are_used += 1;
        vars.syncPlayerVariables(entity);
        if (entity instanceof Player player) player.m_5661_(Component.m_237113_("Second Chance: back to the saved point"), false);
    }
}
