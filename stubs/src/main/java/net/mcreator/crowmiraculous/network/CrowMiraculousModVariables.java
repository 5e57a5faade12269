// Stand-in for crowmiraculous's player variables (net.mcreator.crowmiraculous.network.CrowMiraculousModVariables),
// written from CrowPowerPacket's reflection: CrowPowerUses, CrowGrown, ActiveCrow and syncPlayerVariables(Player).
package net.mcreator.crowmiraculous.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class CrowMiraculousModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            new Capability<>(o -> o instanceof Player ? new PlayerVariables() : null);

    public static PlayerVariables of(Entity entity) {
        return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
    }

    public static class PlayerVariables {
        public double CrowPowerUses = 0;
        public boolean CrowGrown = false;
        public boolean ActiveCrow = false;

        /** Copies these (server) values into the client copy of the same player, when that player is the local one. */
        public void syncPlayerVariables(Player player) {
            if (player.m_9236_().f_46443_) return;
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            if (local == null || !local.m_20148_().equals(player.m_20148_())) return;
            PlayerVariables clientCopy = local.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            if (clientCopy == null || clientCopy == this) return;
            clientCopy.CrowPowerUses = CrowPowerUses;
            clientCopy.CrowGrown = CrowGrown;
            clientCopy.ActiveCrow = ActiveCrow;
        }
    }
}
