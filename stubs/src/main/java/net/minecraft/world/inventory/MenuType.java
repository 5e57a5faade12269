// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.MenuType: a registered menu kind with its client-side factory.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    /** create: the menu without extra data (a Forge factory gets a null buffer). */
    public T m_39985_(int id, Inventory inv) { return constructor.m_39994_(id, inv); }

    /** Forge: the client-side menu built from the extra data the server wrote. */
    @Override public T create(int id, Inventory inv, FriendlyByteBuf data) {
        return constructor instanceof IContainerFactory<T> f ? f.create(id, inv, data) : constructor.m_39994_(id, inv);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        /** create */
        T m_39994_(int id, Inventory inv);
    }
}
