// Stand-in for nastyas_miracle_stones_mod's wish cancel procedure (net.mcreator.nastyasmiraclestonesmod.procedures
// .WishCancelProcedure), the call the add-on's RrgfgButtonMessageMixin redirects: Gimmi and the revealed kwamis leave,
// and the sad kwamis are left behind.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import java.util.Set;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class WishCancelProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Player player) || !(world instanceof ServerLevel level)) return;
        NastyasProcedureHelper.discardNear(level, player, Set.of(NastyasMiracleStonesModModEntities.GIMMI.get(),
                NastyasMiracleStonesModModEntities.GIMMI_SIGIL.get(), NastyasMiracleStonesModModEntities.REVEALED_PLAGG.get(),
                NastyasMiracleStonesModModEntities.REVEALED_TIKKI.get()));
        NastyasProcedureHelper.spawnIfAbsent(level, NastyasMiracleStonesModModEntities.PLAGG_SAD.get(), player, x + 1, y + 1, z);
        NastyasProcedureHelper.spawnIfAbsent(level, NastyasMiracleStonesModModEntities.TIKKI_SAD.get(), player, x - 1, y + 1, z);
        player.m_5661_(Component.m_237113_("Wish cancelled"), false);
    }
}
