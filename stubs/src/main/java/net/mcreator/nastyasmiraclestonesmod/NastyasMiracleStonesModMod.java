// Stand-in for the host mod nastyas_miracle_stones_mod's main class (net.mcreator.nastyasmiraclestonesmod), written from
// the add-on's callers: mod id, network channel; init(modBus) registers its items, effects, entities, menu, messages, keys.
package net.mcreator.nastyasmiraclestonesmod;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEntities;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModItems;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModKeyMappings;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModMenus;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModMobEffects;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasKeyMessage;
import net.mcreator.nastyasmiraclestonesmod.network.NewAction1Message;
import net.mcreator.nastyasmiraclestonesmod.network.OpenRrgfgMessage;
import net.mcreator.nastyasmiraclestonesmod.network.RrgfgButtonMessage;
import net.mcreator.nastyasmiraclestonesmod.network.TestAction2KeyMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NastyasMiracleStonesModMod {
    public static final String MODID = "nastyas_miracle_stones_mod";
    private static final String PROTOCOL = "1";
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void init(IEventBus modBus) {
        NastyasMiracleStonesModModItems.REGISTRY.register(modBus);
        NastyasMiracleStonesModModMobEffects.REGISTRY.register(modBus);
        NastyasMiracleStonesModModEntities.REGISTRY.register(modBus);
        NastyasMiracleStonesModModMenus.REGISTRY.register(modBus);
        int id = 0;
        PACKET_HANDLER.messageBuilder(NewAction1Message.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(NewAction1Message::new).encoder(NewAction1Message::buffer)
                .consumerMainThread(NewAction1Message::handler).add();
        PACKET_HANDLER.messageBuilder(TestAction2KeyMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(TestAction2KeyMessage::new).encoder(TestAction2KeyMessage::buffer)
                .consumerMainThread(TestAction2KeyMessage::handler).add();
        PACKET_HANDLER.messageBuilder(NastyasKeyMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(NastyasKeyMessage::new).encoder(NastyasKeyMessage::buffer)
                .consumerMainThread(NastyasKeyMessage::handler).add();
        PACKET_HANDLER.messageBuilder(RrgfgButtonMessage.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(RrgfgButtonMessage::new).encoder(RrgfgButtonMessage::buffer)
                .consumerMainThread(RrgfgButtonMessage::handler).add();
        PACKET_HANDLER.messageBuilder(OpenRrgfgMessage.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenRrgfgMessage::new).encoder(OpenRrgfgMessage::buffer)
                .consumerMainThread(OpenRrgfgMessage::handler).add();
        modBus.addListener(NastyasMiracleStonesModModKeyMappings::registerKeyMappings);
    }
}
