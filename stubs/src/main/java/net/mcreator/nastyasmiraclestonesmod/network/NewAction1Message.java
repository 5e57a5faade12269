// Stand-in for nastyas_miracle_stones_mod's action 1 key message (net.mcreator.nastyasmiraclestonesmod.network
// .NewAction1Message), target of the add-on's ConfusionNewAction1MsgMixin: pressAction type 1 (release) runs
// Action1PriOtpuskaniiKlavishiProcedure.
package net.mcreator.nastyasmiraclestonesmod.network;

import java.util.function.Supplier;

import net.mcreator.nastyasmiraclestonesmod.procedures.Action1PriOtpuskaniiKlavishiProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class NewAction1Message {
    private final int type, pressedms;

    public NewAction1Message(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    public NewAction1Message(FriendlyByteBuf buffer) {
        this.type = buffer.m_130242_();
        this.pressedms = buffer.m_130242_();
    }

    public static void buffer(NewAction1Message message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.type);
        buffer.m_130130_(message.pressedms);
    }

    public static void handler(NewAction1Message message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
        context.setPacketHandled(true);
    }

    public static void pressAction(Player entity, int type, int pressedms) {
        if (entity == null) return;
        if (type == 1) {
            Action1PriOtpuskaniiKlavishiProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
        }
    }
}
