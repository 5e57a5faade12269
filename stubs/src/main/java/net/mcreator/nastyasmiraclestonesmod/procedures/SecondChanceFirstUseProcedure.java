// Stand-in for nastyas_miracle_stones_mod's Second Chance first use (net.mcreator.nastyasmiraclestonesmod.procedures
// .SecondChanceFirstUseProcedure), called by the add-on's SnakePacket through reflection: saves the point to return to.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SecondChanceFirstUseProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        NastyasMiracleStonesModModVariables.MapVariables map = NastyasMiracleStonesModModVariables.MapVariables.get(world);
        map.snake_save_x = x;
        map.snake_save_y = y;
        map.snake_save_z = z;
        map.m_77762_();
        NastyasMiracleStonesModModVariables.PlayerVariables vars = NastyasMiracleStonesModModVariables.of(entity);
        vars.number_of_times_powers_are_used += 1;
        vars.syncPlayerVariables(entity);
        if (entity instanceof Player player) {
            player.m_5661_(Component.m_237113_("Second Chance: point saved at " + (int) x + " " + (int) y + " " + (int) z), false);
        }
    }
}
