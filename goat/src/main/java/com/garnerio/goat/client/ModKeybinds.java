package com.garnerio.goat.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Client key mappings.
 *
 * <ul>
 *   <li>{@link #ACTION_1} = primary ability.</li>
 *   <li>{@link #ACTION_2} = cancel.</li>
 *   <li>{@link #CYCLE_PAGE} = cycle theme pages.</li>
 *   <li>{@link #ACTION_3} = secondary ability.</li>
 * </ul>
 *
 * The old symbolic names below alias the new ones.
 */
@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModKeybinds {

    /**
     * Shared category key under which all four mappings are grouped.
     */
    public static final String CATEGORY = "key.categories.goatalliance";

    /**
     * These are null until the registration event has fired; readers must not touch them earlier.
     */
    public static KeyMapping ACTION_1;
    public static KeyMapping ACTION_2;
    public static KeyMapping CYCLE_PAGE;
    public static KeyMapping ACTION_3;

    /** @deprecated use {@link #ACTION_1} */
    @Deprecated public static KeyMapping ABILITY;
    /** @deprecated use {@link #ACTION_2} */
    @Deprecated public static KeyMapping CANCEL_FIELD;

    /**
     * Listens on the MOD bus, where the key-mapping registration event is posted.
     */
    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        // Defaults are Z, H, N and G; players may rebind them.
        ACTION_1 = new KeyMapping("key.goatalliance.action_1",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, CATEGORY);
        ACTION_2 = new KeyMapping("key.goatalliance.action_2",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, CATEGORY);
        CYCLE_PAGE = new KeyMapping("key.goatalliance.cycle_page",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, CATEGORY);
        ACTION_3 = new KeyMapping("key.goatalliance.action_3",
                InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

        // Compatibility aliases.
        ABILITY = ACTION_1;
        // The aliases share the same objects, so a rebind shows through both names, and only the
        // four new fields are registered.
        CANCEL_FIELD = ACTION_2;

        event.register(ACTION_1);
        event.register(ACTION_2);
        event.register(CYCLE_PAGE);
        event.register(ACTION_3);
    }
}
