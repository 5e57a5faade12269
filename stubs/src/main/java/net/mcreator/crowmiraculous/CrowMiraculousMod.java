// Stand-in for the host mod crowmiraculous's main class (net.mcreator.crowmiraculous), written from the add-on's
// callers: mod id, network channel; init(modBus) registers its items, effect, action message and key.
package net.mcreator.crowmiraculous;

import net.mcreator.crowmiraculous.init.CrowMiraculousModItems;
import net.mcreator.crowmiraculous.init.CrowMiraculousModKeyMappings;
import net.mcreator.crowmiraculous.init.CrowMiraculousModMobEffects;
import net.mcreator.crowmiraculous.network.CrowAction1Message;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class CrowMiraculousMod {
    public static final String MODID = "crowmiraculous";
    private static final String PROTOCOL = "1";
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void init(IEventBus modBus) {
        CrowMiraculousModItems.REGISTRY.register(modBus);
        CrowMiraculousModMobEffects.REGISTRY.register(modBus);
        PACKET_HANDLER.messageBuilder(CrowAction1Message.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .decoder(CrowAction1Message::new).encoder(CrowAction1Message::buffer)
                .consumerMainThread(CrowAction1Message::handler).add();
        modBus.addListener(CrowMiraculousModKeyMappings::registerKeyMappings);
    }
}
