// Stand-in for Forge net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: gives the loading mod its mod bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.Arrays;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class FMLJavaModLoadingContext {
    /** The context of the mod being loaded; the game sets a new one before constructing each mod. */
    public static FMLJavaModLoadingContext current = new FMLJavaModLoadingContext(new EventBus());

    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Loader hook: registers a @Mod.EventBusSubscriber class on its bus when it is meant for this dist. */
    public static void subscribe(Class<?> c) {
        Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
        if (s == null || !Arrays.asList(s.value()).contains(FMLEnvironment.dist)) return;
        s.bus().bus().register(c);
    }
}
