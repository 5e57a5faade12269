// Stand-in for nastyas_miracle_stones_mod's action 2 key-press procedure (net.mcreator.nastyasmiraclestonesmod
// .procedures.TestAction2Procedure), target of the add-on's ConfusionTestAction2Mixin: unless silenced, shows how
// many times the player's powers were used.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class TestAction2Procedure {
    public static void execute(Entity entity) {
        if (!(entity instanceof Player player)) return;
        if (NastyasProcedureHelper.silenced(player)) return;
        int uses = (int) NastyasMiracleStonesModModVariables.of(player).number_of_times_powers_are_used;
        player.m_5661_(Component.m_237113_("Powers used: " + uses), true);
    }
}
