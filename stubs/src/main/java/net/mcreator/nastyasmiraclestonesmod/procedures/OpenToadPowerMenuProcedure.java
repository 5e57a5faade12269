// Stand-in for nastyas_miracle_stones_mod's procedure opening the toad power menu (net.mcreator.nastyasmiraclestonesmod
// .procedures): opens ToadPowerMenuMenu for the player at their position.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.nastyasmiraclestonesmod.world.inventory.ToadPowerMenuMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class OpenToadPowerMenuProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof ServerPlayer player)) return;
        BlockPos pos = player.m_20183_();
        NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237113_("ToadPowerMenu");
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
                FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
                data.m_130064_(pos);
                return new ToadPowerMenuMenu(id, inventory, data);
            }
        }, pos);
    }
}
