// Stand-in for Forge 1.20.1 net.minecraftforge.network.IContainerFactory: a menu factory that reads the server's extra data.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int id, Inventory inv, FriendlyByteBuf data);

    @Override default T m_39994_(int id, Inventory inv) { return create(id, inv, null); }
}
