// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screens.MenuScreens: which screen to open for which menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /** Opens the registered screen for a menu the client has just built; false when the type has none. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> boolean open(MenuType<T> type, T menu, Inventory inventory, Component title) {
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (constructor == null) return false;
        Minecraft.m_91087_().m_91152_(constructor.create(menu, inventory, title));
        return true;
    }
}
