/*
 * Creates one Forge network channel and binds a long list of packet classes to it, each with a
 * numeric id, a fixed direction, a decoder, an encoder and a handler. CHANNEL is built when the
 * class is first initialised, using PROTO as its version. register() then goes through the packet
 * classes in a fixed order and takes each id from the shared counter id. Because a packet's id
 * comes only from its position in that order, client and server must both run register() with the
 * same classes in the same order. That has to happen before CHANNEL sends or receives any of these
 * packets.
 */
package com.garnerio.goat.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * All state here is static, so the channel and the id counter are shared by the whole process. One
 * counter serves both directions, so client-bound and server-bound packets draw their ids from a
 * single sequence; two packets never share an id even if they travel opposite ways.
 */
public class ModNetwork {
    /**
     * Each side reports this string for the channel, and it is the only value the two predicates
     * below accept. Changing it makes peers with a different value refuse each other at connection
     * time, instead of connecting and then misreading ids after the packet list has changed.
     */
    private static final String PROTO = "1";
    /**
     * The channel is named goatalliance:main, and both sides must use that exact name. The
     * supplier reports PROTO. The first predicate checks the version the server reports, on the
     * client. The second checks the version the client reports, on the server. Both use exact
     * string equality, so a peer reporting "2", "1.0" or anything other than "1" fails the check.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("goatalliance", "main"),
        () -> PROTO, v -> PROTO.equals(v), v -> PROTO.equals(v));

    /**
     * Holds the next id to hand out. Each id++ below passes the current value and then advances
     * it. Starting from 0, the first registration gets 0 and the second gets 1, and after the last
     * one the counter reads 71. The ids listed in the comments below hold only if register()
     * starts with the counter at 0. The channel writes the id as a single unsigned byte, so the
     * counter must stay below 256.
     */
    private static int id = 0;

    /**
     * Each block follows the same pattern. messageBuilder(class, id, direction) opens a
     * registration, and decoder supplies a function that builds a message from the received
     * FriendlyByteBuf. encoder writes a message into the outgoing buffer, consumerMainThread sets
     * a handler that Forge runs on the game's main thread, and add() commits the registration. The
     * bot packets pass constructors (::new) as decoders, so those classes must have a constructor
     * taking a FriendlyByteBuf. Order sets the ids: GoatPageSyncPacket gets 0, SpawnItemPacket
     * gets 1 and OpenGoatGuiPacket gets 2. Appending a packet at the end leaves every existing id
     * unchanged. Inserting or removing one in the middle shifts every later id by one, so both
     * sides must then be built from the same list.
     */
    public static void register() {
        // Goat page sync packet
        CHANNEL.messageBuilder(GoatPageSyncPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GoatPageSyncPacket::decode)
               .encoder(GoatPageSyncPacket::encode)
               .consumerMainThread(GoatPageSyncPacket::handle)
               .add();

        // Spawn item packet
        CHANNEL.messageBuilder(SpawnItemPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SpawnItemPacket::decode)
               .encoder(SpawnItemPacket::encode)
               .consumerMainThread(SpawnItemPacket::handle)
               .add();

        // Open GUI packet
        CHANNEL.messageBuilder(OpenGoatGuiPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(OpenGoatGuiPacket::decode)
               .encoder(OpenGoatGuiPacket::encode)
               .consumerMainThread(OpenGoatGuiPacket::handle)
               .add();

        // Pig gift packet
        CHANNEL.messageBuilder(GivePigGiftPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GivePigGiftPacket::decode)
               .encoder(GivePigGiftPacket::encode)
               .consumerMainThread(GivePigGiftPacket::handle)
               .add();

        // Request rejoicing list packet
        CHANNEL.messageBuilder(RequestRejoicingListPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RequestRejoicingListPacket::decode)
               .encoder(RequestRejoicingListPacket::encode)
               .consumerMainThread(RequestRejoicingListPacket::handle)
               .add();

        // Send rejoicing list to client packet
        CHANNEL.messageBuilder(RejoicingListPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(RejoicingListPacket::decode)
               .encoder(RejoicingListPacket::encode)
               .consumerMainThread(RejoicingListPacket::handle)
               .add();

        // Remove rejoicing packet
        CHANNEL.messageBuilder(RemoveRejoicingPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RemoveRejoicingPacket::decode)
               .encoder(RemoveRejoicingPacket::encode)
               .consumerMainThread(RemoveRejoicingPacket::handle)
               .add();

        // Apply Effect Packet
        CHANNEL.messageBuilder(ApplyEffectPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ApplyEffectPacket::decode)
               .encoder(ApplyEffectPacket::encode)
               .consumerMainThread(ApplyEffectPacket::handle)
               .add();

        // Custom Ability Packet
        CHANNEL.messageBuilder(CustomAbilityPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(CustomAbilityPacket::decode)
               .encoder(CustomAbilityPacket::encode)
               .consumerMainThread(CustomAbilityPacket::handle)
               .add();

        // Apply Bark Packet
        CHANNEL.messageBuilder(ApplyBarkPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ApplyBarkPacket::decode)
               .encoder(ApplyBarkPacket::encode)
               .consumerMainThread(ApplyBarkPacket::handle)
               .add();

        // Request/Send bark list
        CHANNEL.messageBuilder(RequestBarkListPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RequestBarkListPacket::decode)
               .encoder(RequestBarkListPacket::encode)
               .consumerMainThread(RequestBarkListPacket::handle)
               .add();
        // This packet gets id 11 and is bound PLAY_TO_CLIENT, unlike its neighbours at ids 10 and
        // 12, which go to the server. The direction given here decides which side accepts the
        // packet, so BarkListPacket.handle runs only on a receiving client.
        CHANNEL.messageBuilder(BarkListPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(BarkListPacket::decode)
               .encoder(BarkListPacket::encode)
               .consumerMainThread(BarkListPacket::handle)
               .add();
        // Gets id 12 and goes to the server. It sits with the bark packets under the comment above
        // rather than under its own heading.
        CHANNEL.messageBuilder(RetrieveBarkItemPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RetrieveBarkItemPacket::decode)
               .encoder(RetrieveBarkItemPacket::encode)
               .consumerMainThread(RetrieveBarkItemPacket::handle)
               .add();

        // Dragon ability packet
        CHANNEL.messageBuilder(DragonAbilityPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(DragonAbilityPacket::decode)
               .encoder(DragonAbilityPacket::encode)
               .consumerMainThread(DragonAbilityPacket::handle)
               .add();
        // Gets id 14 and is client-bound. Its decode and handle run on the receiving client after
        // the server encodes it, whereas DragonAbilityPacket just before it, at id 13, travels the
        // other way.
        CHANNEL.messageBuilder(DragonSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(DragonSyncPacket::decode)
               .encoder(DragonSyncPacket::encode)
               .consumerMainThread(DragonSyncPacket::handle)
               .add();
        // Gets id 15 and is server-bound. It sits between the dragon packets and the Tiger section
        // without its own heading, but it still takes the next id in sequence like every other
        // entry.
        CHANNEL.messageBuilder(GivePeacockWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GivePeacockWeaponPacket::decode)
               .encoder(GivePeacockWeaponPacket::encode)
               .consumerMainThread(GivePeacockWeaponPacket::handle)
               .add();

        // Tiger ability packet
        CHANNEL.messageBuilder(TigerPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(TigerPacket::decode)
               .encoder(TigerPacket::encode)
               .consumerMainThread(TigerPacket::handle)
               .add();

        // Amok ability packet
        CHANNEL.messageBuilder(AmokPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(AmokPacket::decode)
               .encoder(AmokPacket::encode)
               .consumerMainThread(AmokPacket::handle)
               .add();

        // Snake ability packet
        CHANNEL.messageBuilder(SnakePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SnakePacket::decode)
               .encoder(SnakePacket::encode)
               .consumerMainThread(SnakePacket::handle)
               .add();

        // Horse portal packet
        CHANNEL.messageBuilder(HorsePortalPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(HorsePortalPacket::decode)
               .encoder(HorsePortalPacket::encode)
               .consumerMainThread(HorsePortalPacket::handle)
               .add();
        // Horse portal list sync
        CHANNEL.messageBuilder(HorsePortalListPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(HorsePortalListPacket::decode)
               .encoder(HorsePortalListPacket::encode)
               .consumerMainThread(HorsePortalListPacket::handle)
               .add();

        // Mouse ability packet
        CHANNEL.messageBuilder(MousePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(MousePacket::decode)
               .encoder(MousePacket::encode)
               .consumerMainThread(MousePacket::handle)
               .add();
        // Mouse sync
        CHANNEL.messageBuilder(MouseSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(MouseSyncPacket::decode)
               .encoder(MouseSyncPacket::encode)
               .consumerMainThread(MouseSyncPacket::handle)
               .add();

        // Bull ability packet
        CHANNEL.messageBuilder(BullPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(BullPacket::decode)
               .encoder(BullPacket::encode)
               .consumerMainThread(BullPacket::handle)
               .add();

        // Bull weapon-give packet
        CHANNEL.messageBuilder(GiveBullWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveBullWeaponPacket::decode)
               .encoder(GiveBullWeaponPacket::encode)
               .consumerMainThread(GiveBullWeaponPacket::handle)
               .add();

        // Rabbit weapon-give packet
        CHANNEL.messageBuilder(GiveRabbitWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveRabbitWeaponPacket::decode)
               .encoder(GiveRabbitWeaponPacket::encode)
               .consumerMainThread(GiveRabbitWeaponPacket::handle)
               .add();

        // Gimmi selection packet
        CHANNEL.messageBuilder(GimmiSelectPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GimmiSelectPacket::decode)
               .encoder(GimmiSelectPacket::encode)
               .consumerMainThread(GimmiSelectPacket::handle)
               .add();

        // Page cycle packet
        CHANNEL.messageBuilder(CyclePagePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(CyclePagePacket::decode)
               .encoder(CyclePagePacket::encode)
               .consumerMainThread(CyclePagePacket::handle)
               .add();

        // Give Toad Weapon
        CHANNEL.messageBuilder(GiveToadWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveToadWeaponPacket::decode)
               .encoder(GiveToadWeaponPacket::encode)
               .consumerMainThread(GiveToadWeaponPacket::handle)
               .add();

        // Give Snake Weapon
        CHANNEL.messageBuilder(GiveSnakeWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveSnakeWeaponPacket::decode)
               .encoder(GiveSnakeWeaponPacket::encode)
               .consumerMainThread(GiveSnakeWeaponPacket::handle)
               .add();

        // Give Goat Weapon
        CHANNEL.messageBuilder(GiveGoatWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveGoatWeaponPacket::decode)
               .encoder(GiveGoatWeaponPacket::encode)
               .consumerMainThread(GiveGoatWeaponPacket::handle)
               .add();

        // Give Pig Weapon
        CHANNEL.messageBuilder(GivePigWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GivePigWeaponPacket::decode)
               .encoder(GivePigWeaponPacket::encode)
               .consumerMainThread(GivePigWeaponPacket::handle)
               .add();

        // Give Rooster Weapon
        CHANNEL.messageBuilder(GiveRoosterWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveRoosterWeaponPacket::decode)
               .encoder(GiveRoosterWeaponPacket::encode)
               .consumerMainThread(GiveRoosterWeaponPacket::handle)
               .add();

        // Give Dog Weapon
        CHANNEL.messageBuilder(GiveDogWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveDogWeaponPacket::decode)
               .encoder(GiveDogWeaponPacket::encode)
               .consumerMainThread(GiveDogWeaponPacket::handle)
               .add();
        // Gets id 34 and is server-bound. It lies inside the run of weapon-giving packets that
        // covers ids 28 to 37, from GiveToadWeaponPacket to GiveMouseWeaponPacket. Unlike the
        // others in that run, it has no heading of its own.
        CHANNEL.messageBuilder(GiveDragonWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveDragonWeaponPacket::decode)
               .encoder(GiveDragonWeaponPacket::encode)
               .consumerMainThread(GiveDragonWeaponPacket::handle)
               .add();

        // Give Tiger Weapon
        CHANNEL.messageBuilder(GiveTigerWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveTigerWeaponPacket::decode)
               .encoder(GiveTigerWeaponPacket::encode)
               .consumerMainThread(GiveTigerWeaponPacket::handle)
               .add();

        // Give Horse Weapon
        CHANNEL.messageBuilder(GiveHorseWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveHorseWeaponPacket::decode)
               .encoder(GiveHorseWeaponPacket::encode)
               .consumerMainThread(GiveHorseWeaponPacket::handle)
               .add();

        // Give Mouse Weapon
        CHANNEL.messageBuilder(GiveMouseWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveMouseWeaponPacket::decode)
               .encoder(GiveMouseWeaponPacket::encode)
               .consumerMainThread(GiveMouseWeaponPacket::handle)
               .add();

        // Notebook save
        CHANNEL.messageBuilder(NotebookSavePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(NotebookSavePacket::decode)
               .encoder(NotebookSavePacket::encode)
               .consumerMainThread(NotebookSavePacket::handle)
               .add();

        // Give Spider Weapon
        CHANNEL.messageBuilder(GiveSpiderWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveSpiderWeaponPacket::decode)
               .encoder(GiveSpiderWeaponPacket::encode)
               .consumerMainThread(GiveSpiderWeaponPacket::handle)
               .add();

        // Toad ability packets
        CHANNEL.messageBuilder(ToadAdaptPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ToadAdaptPacket::decode)
               .encoder(ToadAdaptPacket::encode)
               .consumerMainThread(ToadAdaptPacket::handle)
               .add();
        // Gets id 41 and is server-bound. It directly follows ToadAdaptPacket at id 40, and the
        // comment two blocks up covers both Toad packets.
        CHANNEL.messageBuilder(ToadPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ToadPacket::decode)
               .encoder(ToadPacket::encode)
               .consumerMainThread(ToadPacket::handle)
               .add();

        // Spider ability packets
        CHANNEL.messageBuilder(SpiderPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SpiderPacket::decode)
               .encoder(SpiderPacket::encode)
               .consumerMainThread(SpiderPacket::handle)
               .add();
        // Gets id 43 and is server-bound. It directly follows SpiderPacket at id 42 under the
        // shared Spider heading.
        CHANNEL.messageBuilder(SpiderCancelPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SpiderCancelPacket::decode)
               .encoder(SpiderCancelPacket::encode)
               .consumerMainThread(SpiderCancelPacket::handle)
               .add();
        // Transfer request
        CHANNEL.messageBuilder(TransferRequestPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(TransferRequestPacket::decode)
               .encoder(TransferRequestPacket::encode)
               .consumerMainThread(TransferRequestPacket::handle)
               .add();
        // Gets id 45 and is server-bound. MonkeyPacket.encode writes nothing, so on the wire this
        // message is only its id. MonkeyPacket.decode ignores the buffer and builds a fresh
        // instance each time.
        CHANNEL.messageBuilder(MonkeyPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(MonkeyPacket::decode)
               .encoder(MonkeyPacket::encode)
               .consumerMainThread(MonkeyPacket::handle)
               .add();
        // Gets id 46 and is server-bound. It follows MonkeyPacket at id 45 with no heading of its
        // own.
        CHANNEL.messageBuilder(GiveMonkeyWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveMonkeyWeaponPacket::decode)
               .encoder(GiveMonkeyWeaponPacket::encode)
               .consumerMainThread(GiveMonkeyWeaponPacket::handle)
               .add();
        // Rabbit abilities
        CHANNEL.messageBuilder(RabbitReturnPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RabbitReturnPacket::decode)
               .encoder(RabbitReturnPacket::encode)
               .consumerMainThread(RabbitReturnPacket::handle)
               .add();
        // Gets id 48 and is server-bound. It follows RabbitReturnPacket at id 47 under the Rabbit
        // heading.
        CHANNEL.messageBuilder(RabbitBurrowPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RabbitBurrowPacket::decode)
               .encoder(RabbitBurrowPacket::encode)
               .consumerMainThread(RabbitBurrowPacket::handle)
               .add();
        // Gets id 49. Although it sits under the Rabbit abilities heading, it is bound
        // PLAY_TO_CLIENT, so the server sends it and its handler runs on the client. Its two
        // Rabbit neighbours, at ids 47 and 48, go the other way.
        CHANNEL.messageBuilder(OpenRabbitPortalGuiPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(OpenRabbitPortalGuiPacket::decode)
               .encoder(OpenRabbitPortalGuiPacket::encode)
               .consumerMainThread(OpenRabbitPortalGuiPacket::handle)
               .add();
        // Gimmi sync (server -> client)
        CHANNEL.messageBuilder(GimmiSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(GimmiSyncPacket::decode)
               .encoder(GimmiSyncPacket::encode)
               .consumerMainThread(GimmiSyncPacket::handle)
               .add();
        // Give weapon choice (client -> server)
        CHANNEL.messageBuilder(GiveWeaponChoicePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveWeaponChoicePacket::decode)
               .encoder(GiveWeaponChoicePacket::encode)
               .consumerMainThread(GiveWeaponChoicePacket::handle)
               .add();
        // Gets id 52 and is server-bound. It follows GiveWeaponChoicePacket at id 51 without its
        // own heading.
        CHANNEL.messageBuilder(SetWeaponPrefPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SetWeaponPrefPacket::decode)
               .encoder(SetWeaponPrefPacket::encode)
               .consumerMainThread(SetWeaponPrefPacket::handle)
               .add();
        // Gets id 53 and is client-bound, travelling opposite to SetWeaponPrefPacket at id 52. It
        // is the last entry before ActivateGoatStaffPacket, which gets id 54.
        CHANNEL.messageBuilder(OpenPrefNmPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(OpenPrefNmPacket::decode)
               .encoder(OpenPrefNmPacket::encode)
               .consumerMainThread(OpenPrefNmPacket::handle)
               .add();
        // Activate Goat Staff
        CHANNEL.messageBuilder(ActivateGoatStaffPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ActivateGoatStaffPacket::decode)
               .encoder(ActivateGoatStaffPacket::encode)
               .consumerMainThread(ActivateGoatStaffPacket::handle)
               .add();
        // Sublimation ability selection
        CHANNEL.messageBuilder(SublimationSelectPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SublimationSelectPacket::decode)
               .encoder(SublimationSelectPacket::encode)
               .consumerMainThread(SublimationSelectPacket::handle)
               .add();
        // Give Syblimasia
        CHANNEL.messageBuilder(GiveSyblimasiaPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(GiveSyblimasiaPacket::decode)
               .encoder(GiveSyblimasiaPacket::encode)
               .consumerMainThread(GiveSyblimasiaPacket::handle)
               .add();
        // Rooster action 3
        CHANNEL.messageBuilder(RoosterAction3Packet.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(RoosterAction3Packet::decode)
               .encoder(RoosterAction3Packet::encode)
               .consumerMainThread(RoosterAction3Packet::handle)
               .add();
        // Morph ability
        CHANNEL.messageBuilder(MorphPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(MorphPacket::decode)
               .encoder(MorphPacket::encode)
               .consumerMainThread(MorphPacket::handle)
               .add();
        // Food create
        CHANNEL.messageBuilder(FoodCreatePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(FoodCreatePacket::decode)
               .encoder(FoodCreatePacket::encode)
               .consumerMainThread(FoodCreatePacket::handle)
               .add();
        // Rooster ability sync (server -> client)
        CHANNEL.messageBuilder(RoosterAbilitySyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(RoosterAbilitySyncPacket::decode)
               .encoder(RoosterAbilitySyncPacket::encode)
               .consumerMainThread(RoosterAbilitySyncPacket::handle)
               .add();
        // Set mask name (client -> server)
        CHANNEL.messageBuilder(SetMaskNamePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SetMaskNamePacket::decode)
               .encoder(SetMaskNamePacket::encode)
               .consumerMainThread(SetMaskNamePacket::handle)
               .add();
        // Bot: open the name screen (server -> client)
        CHANNEL.messageBuilder(OpenBotNamePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(OpenBotNamePacket::new)
               .encoder(OpenBotNamePacket::encode)
               .consumerMainThread(OpenBotNamePacket::handle)
               .add();
        // Bot: spawn (client -> server)
        CHANNEL.messageBuilder(SpawnBotPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(SpawnBotPacket::new)
               .encoder(SpawnBotPacket::encode)
               .consumerMainThread(SpawnBotPacket::handle)
               .add();
        // Bot: open the case screen (server -> client)
        CHANNEL.messageBuilder(OpenBotCasePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(OpenBotCasePacket::new)
               .encoder(OpenBotCasePacket::encode)
               .consumerMainThread(OpenBotCasePacket::handle)
               .add();
        // Bot: case actions (client -> server)
        CHANNEL.messageBuilder(BotCaseActionPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(BotCaseActionPacket::new)
               .encoder(BotCaseActionPacket::encode)
               .consumerMainThread(BotCaseActionPacket::handle)
               .add();
        // Activate Gimmi wand (client -> server)
        CHANNEL.messageBuilder(ActivateGimmiWandPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ActivateGimmiWandPacket::decode)
               .encoder(ActivateGimmiWandPacket::encode)
               .consumerMainThread(ActivateGimmiWandPacket::handle)
               .add();
        // Alliance maker page
        CHANNEL.messageBuilder(AllianceMakerPagePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(AllianceMakerPagePacket::decode)
               .encoder(AllianceMakerPagePacket::encode)
               .consumerMainThread(AllianceMakerPagePacket::handle)
               .add();
        // Shanhai transform (client -> server)
        CHANNEL.messageBuilder(ShanhaiTransformPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(ShanhaiTransformPacket::decode)
               .encoder(ShanhaiTransformPacket::encode)
               .consumerMainThread(ShanhaiTransformPacket::handle)
               .add();
        // Shanhai form sync (server -> client)
        CHANNEL.messageBuilder(ShanhaiSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(ShanhaiSyncPacket::decode)
               .encoder(ShanhaiSyncPacket::encode)
               .consumerMainThread(ShanhaiSyncPacket::handle)
               .add();
        // Crow power (client -> server)
        CHANNEL.messageBuilder(CrowPowerPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(CrowPowerPacket::decode)
               .encoder(CrowPowerPacket::encode)
               .consumerMainThread(CrowPowerPacket::handle)
               .add();
    }
}
