/*
 * Registers a command tree of pref_nm followed by Rings+ when Forge posts RegisterCommandsEvent.
 * Running it takes the ServerPlayer from the command source and sends that player a new
 * OpenPrefNmPacket over ModNetwork.CHANNEL. The command has no other server-side effect.
 */
package com.garnerio.goat.command;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.OpenPrefNmPacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * The annotation binds this class to the goatalliance mod event bus, so the static onRegister is
 * found without manual registration.
 */
@Mod.EventBusSubscriber(modid = "goatalliance")
public class PrefNmCommand {

    @SubscribeEvent
    public static void onRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("pref_nm")
            .then(Commands.m_82127_("Rings+")
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new OpenPrefNmPacket()
                    );
                    // The result is always 1, and the packet send is the command's whole effect.
                    return 1;
                })
        ));
    }
}
