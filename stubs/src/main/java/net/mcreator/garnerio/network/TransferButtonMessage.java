// Stand-in for illiasringaddon's transfer screen button message (net.mcreator.garnerio.network.TransferButtonMessage),
// written from the add-on's mixin: handleButtonAction with button 0 = Transfer runs TransferPowerProcedure.
package net.mcreator.garnerio.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.garnerio.procedures.TransferPowerProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class TransferButtonMessage {
    private final int buttonID, x, y, z;
    private final HashMap<String, String> textstate;

    public TransferButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
        this.buttonID = buttonID;
        this.x = x;
        this.y = y;
        this.z = z;
        this.textstate = textstate;
    }

    public TransferButtonMessage(FriendlyByteBuf buffer) {
        this.buttonID = buffer.m_130242_();
        this.x = buffer.m_130242_();
        this.y = buffer.m_130242_();
        this.z = buffer.m_130242_();
        this.textstate = new HashMap<>();
        int n = buffer.m_130242_();
        for (int i = 0; i < n; i++) textstate.put(buffer.m_130277_(), buffer.m_130277_());
    }

    public static void buffer(TransferButtonMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.buttonID);
        buffer.m_130130_(message.x);
        buffer.m_130130_(message.y);
        buffer.m_130130_(message.z);
        buffer.m_130130_(message.textstate.size());
        for (Map.Entry<String, String> e : message.textstate.entrySet()) {
            buffer.m_130070_(e.getKey());
            buffer.m_130070_(e.getValue());
        }
    }

    public static void handler(TransferButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            Player entity = context.getSender();
            if (entity != null) handleButtonAction(entity, message.buttonID, message.x, message.y, message.z, message.textstate);
        });
        context.setPacketHandled(true);
    }

    public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
        Level world = entity.m_9236_();
        if (buttonID == 0) {
            TransferPowerProcedure.execute(world, x, y, z, entity, textstate);
        }
    }
}
