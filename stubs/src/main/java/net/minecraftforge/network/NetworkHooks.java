// Stand-in for Forge 1.20.1 net.minecraftforge.network.NetworkHooks: opening a menu on the server and its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    /** Set by the game: builds the client menu (MenuType.create(id, inv, data)) and opens its screen for the player. */
    public static ClientOpener clientOpener;

    private static int nextId;

    private NetworkHooks() {}

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    /** Makes the server menu (ids 1..100 in turn), makes it the player's open menu, then sends the extra data to the client. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null) player.m_6915_();
        nextId = nextId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(nextId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(data);
        player.f_36096_ = menu;
        if (clientOpener != null) clientOpener.open(player, menu.m_6772_(), menu.f_38840_, provider.m_5446_(), data);
    }

    @FunctionalInterface
    public interface ClientOpener {
        void open(ServerPlayer player, MenuType<?> type, int containerId, Component title, FriendlyByteBuf data);
    }
}
