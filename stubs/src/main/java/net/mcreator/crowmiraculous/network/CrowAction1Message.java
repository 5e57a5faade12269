// Stand-in for crowmiraculous's action key message (net.mcreator.crowmiraculous.network.CrowAction1Message): runs
// CrowAction1StubProcedure for the sender on the server.
package net.mcreator.crowmiraculous.network;

import java.util.function.Supplier;

import net.mcreator.crowmiraculous.procedures.CrowAction1StubProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CrowAction1Message {
    public CrowAction1Message() {}

    public CrowAction1Message(FriendlyByteBuf buffer) {}

    public static void buffer(CrowAction1Message message, FriendlyByteBuf buffer) {}

    public static void handler(CrowAction1Message message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer p = context.getSender();
            if (p != null) CrowAction1StubProcedure.execute(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
        });
        context.setPacketHandled(true);
    }
}
