// Stand-in for Forge EventBus net.minecraftforge.eventbus.api.IEventBus: register listeners, post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls the listeners in priority order; returns true when the event ended cancelled. */
    boolean post(Event event);
}
