// Stand-in for nastyas_miracle_stones_mod's variables (net.mcreator.nastyasmiraclestonesmod.network
// .NastyasMiracleStonesModModVariables), written from SnakePacket's reflection: the player capability with
// number_of_times_powers_are_used, and MapVariables (per-level saved data) holding the snake's saved point.
package net.mcreator.nastyasmiraclestonesmod.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;

public class NastyasMiracleStonesModModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            new Capability<>(o -> o instanceof Player ? new PlayerVariables() : null);

    public static PlayerVariables of(Entity entity) {
        return entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
    }

    public static class PlayerVariables {
        public double number_of_times_powers_are_used = 0;

        public PlayerVariables() {}

        /** Copies these (server) values into the client copy of the same player, when that player is the local one. */
        public void syncPlayerVariables(Entity entity) {
            if (entity.m_9236_().f_46443_) return;
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            if (local == null || !local.m_20148_().equals(entity.m_20148_())) return;
            PlayerVariables clientCopy = local.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            if (clientCopy == null || clientCopy == this) return;
            clientCopy.number_of_times_powers_are_used = number_of_times_powers_are_used;
        }
    }

    public static class MapVariables extends SavedData {
        public static final String DATA_NAME = "nastyas_miracle_stones_mod_mapvars";
        private static final MapVariables CLIENT = new MapVariables();
        public double snake_save_x = 0;
        public double snake_save_y = 0;
        public double snake_save_z = 0;

        public static MapVariables load(CompoundTag tag) {
            MapVariables data = new MapVariables();
            data.snake_save_x = tag.m_128459_("snake_save_x");
            data.snake_save_y = tag.m_128459_("snake_save_y");
            data.snake_save_z = tag.m_128459_("snake_save_z");
            return data;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128347_("snake_save_x", snake_save_x);
            tag.m_128347_("snake_save_y", snake_save_y);
            tag.m_128347_("snake_save_z", snake_save_z);
            return tag;
        }

        public boolean hasSnakeSave() {
            return snake_save_x != 0 || snake_save_y != 0 || snake_save_z != 0;
        }

        public static MapVariables get(LevelAccessor world) {
            if (world instanceof ServerLevel level) {
                return level.m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
            }
            return CLIENT;
        }
    }
}
