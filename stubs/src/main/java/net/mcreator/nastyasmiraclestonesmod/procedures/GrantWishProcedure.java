// Stand-in for nastyas_miracle_stones_mod's wish procedure (net.mcreator.nastyasmiraclestonesmod.procedures): wish i of
// the Gimmi wish screen gives that miracle stone; Gimmi and the revealed kwamis nearby are used up.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import java.util.Set;

import net.mcreator.nastyasmiraclestonesmod.client.gui.RrgfgScreen;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEntities;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class GrantWishProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, int wish) {
        if (!(entity instanceof Player player) || !(world instanceof ServerLevel level)) return;
        String stone = RrgfgScreen.WISHES[wish];
        NastyasProcedureHelper.give(player, NastyasMiracleStonesModModItems.item(stone + "_miracle"));
        NastyasProcedureHelper.discardNear(level, player, Set.of(NastyasMiracleStonesModModEntities.GIMMI.get(),
                NastyasMiracleStonesModModEntities.GIMMI_SIGIL.get(), NastyasMiracleStonesModModEntities.REVEALED_PLAGG.get(),
                NastyasMiracleStonesModModEntities.REVEALED_TIKKI.get()));
        player.m_5661_(Component.m_237113_("Wish granted: " + stone), false);
    }
}
