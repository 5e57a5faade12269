// Stand-in for the host mod illiasringaddon's main class (net.mcreator.garnerio), written from the add-on's callers:
// holds the mod id and the host's network channel; init(modBus) registers its items, effects, enchantments, messages and keys.
package net.mcreator.garnerio;

import net.mcreator.garnerio.init.IlliasringaddonModEnchantments;
import net.mcreator.garnerio.init.IlliasringaddonModItems;
import net.mcreator.garnerio.init.IlliasringaddonModKeyMappings;
import net.mcreator.garnerio.init.IlliasringaddonModMobEffects;
import net.mcreator.garnerio.network.NextPageRingMessage;
import net.mcreator.garnerio.network.TransferButtonMessage;
import net.mcreator.garnerio.network.UsePowerMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class IlliasringaddonMod {
    public static final String MODID = "illiasringaddon";
    private static final String PROTOCOL = "1";
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void init(IEventBus modBus) {
        IlliasringaddonModItems.REGISTRY.register(modBus);
        IlliasringaddonModMobEffects.REGISTRY.register(modBus);
        IlliasringaddonModEnchantments.REGISTRY.register(modBus);
        int id = 0;
        PACKET_HANDLER.messageBuilder(NextPageRingMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(NextPageRingMessage::new).encoder(NextPageRingMessage::buffer)
                .consumerMainThread(NextPageRingMessage::handler).add();
        PACKET_HANDLER.messageBuilder(UsePowerMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(UsePowerMessage::new).encoder(UsePowerMessage::buffer)
                .consumerMainThread(UsePowerMessage::handler).add();
        PACKET_HANDLER.messageBuilder(TransferButtonMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(TransferButtonMessage::new).encoder(TransferButtonMessage::buffer)
                .consumerMainThread(TransferButtonMessage::handler).add();
        modBus.addListener(IlliasringaddonModKeyMappings::registerKeyMappings);
    }
}
