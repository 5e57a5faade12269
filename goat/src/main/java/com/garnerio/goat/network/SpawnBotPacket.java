/*
 * Carries a position and a typed name from the client to the server, which spawns a bot there
 * through DiamondBallBotItem.spawnBot for the sending player.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.item.DiamondBallBotItem;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: the name typed on BotNameScreen; the bot is spawned at x, y, z. */
public class SpawnBotPacket {
    public final int x, y, z;
    public final String name;

    public SpawnBotPacket(int x, int y, int z, String name) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
    }

    public SpawnBotPacket(FriendlyByteBuf buf) {
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        // The name limit of 32 matches the one in encode, and the ints and the name are read in
        // the order they are written.
        this.name = buf.m_130136_(32);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.m_130072_(name, 32);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            // Without a sending player, for example when the packet is handled on the client side,
            // no bot is spawned.
            if (sp == null) return;
            DiamondBallBotItem.spawnBot(sp.m_284548_(), sp, new BlockPos(x, y, z), name);
        });
        ctx.get().setPacketHandled(true);
    }
}
