package com.garnerio.goat.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only holder for the case "open" flag.
 */
@Mod.EventBusSubscriber(modid = "goatalliance", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CaseForBotsProperties {
    /**
     * Static and client-side, so each client keeps its own flag.
     */
    public static boolean CASE_OPEN = false;
}
