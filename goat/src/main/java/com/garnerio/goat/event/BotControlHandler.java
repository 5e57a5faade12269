/*
 * An empty class registered as an event subscriber for the goatalliance mod; it declares no
 * handlers.
 */
package com.garnerio.goat.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class BotControlHandler {
}
