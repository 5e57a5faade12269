// Stand-in for illiasringaddon's player variables (net.mcreator.garnerio.network.IlliasringaddonModVariables), written
// from the add-on's reflection: a capability on every player holding the power page, synced server -> client copy.
package net.mcreator.garnerio.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class IlliasringaddonModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            new Capability<>(o -> o instanceof Player ? new PlayerVariables() : null);

    public static PlayerVariables of(Entity entity) {
        return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
    }

    public static class PlayerVariables {
        /** 0 none, 1..8 the host's pages (the add-on uses 10..27). */
        public double powerpage = 0;

        /** Copies these (server) values into the client copy of the same player, when that player is the local one. */
        public void syncPlayerVariables(Entity entity) {
            if (entity.m_9236_().f_46443_) return;
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            if (local == null || !local.m_20148_().equals(entity.m_20148_())) return;
            PlayerVariables clientCopy = local.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            if (clientCopy == null || clientCopy == this) return;
            clientCopy.powerpage = this.powerpage;
        }
    }
}
