// Stand-in for nastyas_miracle_stones_mod's procedure opening the Gimmi wish screen (net.mcreator
// .nastyasmiraclestonesmod.procedures.OpenGimmi1Procedure): tells the player's client to open RrgfgScreen.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import net.mcreator.nastyasmiraclestonesmod.NastyasMiracleStonesModMod;
import net.mcreator.nastyasmiraclestonesmod.network.OpenRrgfgMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

public class OpenGimmi1Procedure {
    public static void execute(Entity entity) {
        if (!(entity instanceof ServerPlayer player)) return;
        NastyasMiracleStonesModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new OpenRrgfgMessage(player.m_20183_()));
    }
}
