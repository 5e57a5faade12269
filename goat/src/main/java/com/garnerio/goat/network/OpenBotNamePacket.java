/*
 * Sends a block position to the client, which opens the bot name screen for that position.
 */
package com.garnerio.goat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: ask for the bot's name; the position comes back in SpawnBotPacket. */
public class OpenBotNamePacket {
    public final int x, y, z;

    public OpenBotNamePacket(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads the three ints in the same x, y, z order that encode writes them; changing one order
     * without the other swaps the coordinates.
     */
    public OpenBotNamePacket(FriendlyByteBuf buf) {
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientBotScreens.openName(x, y, z));
        ctx.get().setPacketHandled(true);
    }
}
