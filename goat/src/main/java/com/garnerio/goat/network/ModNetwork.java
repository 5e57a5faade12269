package com.garnerio.goat.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTO = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("goatalliance", "main"),
        () -> PROTO, v -> PROTO.equals(v), v -> PROTO.equals(v));

    private static int id = 0;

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
        CHANNEL.messageBuilder(BarkListPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(BarkListPacket::decode)
               .encoder(BarkListPacket::encode)
               .consumerMainThread(BarkListPacket::handle)
               .add();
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
        CHANNEL.messageBuilder(DragonSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(DragonSyncPacket::decode)
               .encoder(DragonSyncPacket::encode)
               .consumerMainThread(DragonSyncPacket::handle)
               .add();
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
        CHANNEL.messageBuilder(com.garnerio.goat.network.MonkeyPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.MonkeyPacket::decode)
               .encoder(com.garnerio.goat.network.MonkeyPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.MonkeyPacket::handle)
               .add();
        CHANNEL.messageBuilder(com.garnerio.goat.network.GiveMonkeyWeaponPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.GiveMonkeyWeaponPacket::decode)
               .encoder(com.garnerio.goat.network.GiveMonkeyWeaponPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.GiveMonkeyWeaponPacket::handle)
               .add();
        // Rabbit abilities
        CHANNEL.messageBuilder(com.garnerio.goat.network.RabbitReturnPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.RabbitReturnPacket::decode)
               .encoder(com.garnerio.goat.network.RabbitReturnPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.RabbitReturnPacket::handle)
               .add();
        CHANNEL.messageBuilder(com.garnerio.goat.network.RabbitBurrowPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.RabbitBurrowPacket::decode)
               .encoder(com.garnerio.goat.network.RabbitBurrowPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.RabbitBurrowPacket::handle)
               .add();
        CHANNEL.messageBuilder(com.garnerio.goat.network.OpenRabbitPortalGuiPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.OpenRabbitPortalGuiPacket::decode)
               .encoder(com.garnerio.goat.network.OpenRabbitPortalGuiPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.OpenRabbitPortalGuiPacket::handle)
               .add();
        // Gimmi sync (server -> client)
        CHANNEL.messageBuilder(com.garnerio.goat.network.GimmiSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.GimmiSyncPacket::decode)
               .encoder(com.garnerio.goat.network.GimmiSyncPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.GimmiSyncPacket::handle)
               .add();
        // Give weapon choice (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.GiveWeaponChoicePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.GiveWeaponChoicePacket::decode)
               .encoder(com.garnerio.goat.network.GiveWeaponChoicePacket::encode)
               .consumerMainThread(com.garnerio.goat.network.GiveWeaponChoicePacket::handle)
               .add();
        CHANNEL.messageBuilder(com.garnerio.goat.network.SetWeaponPrefPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.SetWeaponPrefPacket::decode)
               .encoder(com.garnerio.goat.network.SetWeaponPrefPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.SetWeaponPrefPacket::handle)
               .add();
        CHANNEL.messageBuilder(com.garnerio.goat.network.OpenPrefNmPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.OpenPrefNmPacket::decode)
               .encoder(com.garnerio.goat.network.OpenPrefNmPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.OpenPrefNmPacket::handle)
               .add();
        // Activate Goat Staff
        CHANNEL.messageBuilder(com.garnerio.goat.network.ActivateGoatStaffPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.ActivateGoatStaffPacket::decode)
               .encoder(com.garnerio.goat.network.ActivateGoatStaffPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.ActivateGoatStaffPacket::handle)
               .add();
        // Sublimation ability selection
        CHANNEL.messageBuilder(com.garnerio.goat.network.SublimationSelectPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.SublimationSelectPacket::decode)
               .encoder(com.garnerio.goat.network.SublimationSelectPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.SublimationSelectPacket::handle)
               .add();
        // Give Syblimasia
        CHANNEL.messageBuilder(com.garnerio.goat.network.GiveSyblimasiaPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.GiveSyblimasiaPacket::decode)
               .encoder(com.garnerio.goat.network.GiveSyblimasiaPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.GiveSyblimasiaPacket::handle)
               .add();
        // Rooster action 3
        CHANNEL.messageBuilder(com.garnerio.goat.network.RoosterAction3Packet.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.RoosterAction3Packet::decode)
               .encoder(com.garnerio.goat.network.RoosterAction3Packet::encode)
               .consumerMainThread(com.garnerio.goat.network.RoosterAction3Packet::handle)
               .add();
        // Morph ability
        CHANNEL.messageBuilder(com.garnerio.goat.network.MorphPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.MorphPacket::decode)
               .encoder(com.garnerio.goat.network.MorphPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.MorphPacket::handle)
               .add();
        // Food create
        CHANNEL.messageBuilder(com.garnerio.goat.network.FoodCreatePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.FoodCreatePacket::decode)
               .encoder(com.garnerio.goat.network.FoodCreatePacket::encode)
               .consumerMainThread(com.garnerio.goat.network.FoodCreatePacket::handle)
               .add();
        // Rooster ability sync (server -> client)
        CHANNEL.messageBuilder(com.garnerio.goat.network.RoosterAbilitySyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.RoosterAbilitySyncPacket::decode)
               .encoder(com.garnerio.goat.network.RoosterAbilitySyncPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.RoosterAbilitySyncPacket::handle)
               .add();
        // Set mask name (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.SetMaskNamePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.SetMaskNamePacket::decode)
               .encoder(com.garnerio.goat.network.SetMaskNamePacket::encode)
               .consumerMainThread(com.garnerio.goat.network.SetMaskNamePacket::handle)
               .add();
        // Bot: open the name screen (server -> client)
        CHANNEL.messageBuilder(com.garnerio.goat.network.OpenBotNamePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.OpenBotNamePacket::new)
               .encoder(com.garnerio.goat.network.OpenBotNamePacket::encode)
               .consumerMainThread(com.garnerio.goat.network.OpenBotNamePacket::handle)
               .add();
        // Bot: spawn (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.SpawnBotPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.SpawnBotPacket::new)
               .encoder(com.garnerio.goat.network.SpawnBotPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.SpawnBotPacket::handle)
               .add();
        // Bot: open the case screen (server -> client)
        CHANNEL.messageBuilder(com.garnerio.goat.network.OpenBotCasePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.OpenBotCasePacket::new)
               .encoder(com.garnerio.goat.network.OpenBotCasePacket::encode)
               .consumerMainThread(com.garnerio.goat.network.OpenBotCasePacket::handle)
               .add();
        // Bot: case actions (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.BotCaseActionPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.BotCaseActionPacket::new)
               .encoder(com.garnerio.goat.network.BotCaseActionPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.BotCaseActionPacket::handle)
               .add();
        // Activate Gimmi wand (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.ActivateGimmiWandPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.ActivateGimmiWandPacket::decode)
               .encoder(com.garnerio.goat.network.ActivateGimmiWandPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.ActivateGimmiWandPacket::handle)
               .add();
        // Alliance maker page
        CHANNEL.messageBuilder(com.garnerio.goat.network.AllianceMakerPagePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.AllianceMakerPagePacket::decode)
               .encoder(com.garnerio.goat.network.AllianceMakerPagePacket::encode)
               .consumerMainThread(com.garnerio.goat.network.AllianceMakerPagePacket::handle)
               .add();
        // Shanhai transform (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.ShanhaiTransformPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.ShanhaiTransformPacket::decode)
               .encoder(com.garnerio.goat.network.ShanhaiTransformPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.ShanhaiTransformPacket::handle)
               .add();
        // Shanhai form sync (server -> client)
        CHANNEL.messageBuilder(com.garnerio.goat.network.ShanhaiSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
               .decoder(com.garnerio.goat.network.ShanhaiSyncPacket::decode)
               .encoder(com.garnerio.goat.network.ShanhaiSyncPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.ShanhaiSyncPacket::handle)
               .add();
        // Crow power (client -> server)
        CHANNEL.messageBuilder(com.garnerio.goat.network.CrowPowerPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
               .decoder(com.garnerio.goat.network.CrowPowerPacket::decode)
               .encoder(com.garnerio.goat.network.CrowPowerPacket::encode)
               .consumerMainThread(com.garnerio.goat.network.CrowPowerPacket::handle)
               .add();
    }
}
