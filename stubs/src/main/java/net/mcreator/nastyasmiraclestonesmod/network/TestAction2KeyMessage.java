// Stand-in for nastyas_miracle_stones_mod's action 2 key message (net.mcreator.nastyasmiraclestonesmod.network
// .TestAction2KeyMessage), target of the add-on's ConfusionTestAction2MsgMixin: pressAction type 0 (press) runs
// TestAction2Procedure, type 1 (release) runs Action2PriOtpuskaniiKlavishiProcedure.
package net.mcreator.nastyasmiraclestonesmod.network;

import java.util.function.Supplier;

import net.mcreator.nastyasmiraclestonesmod.procedures.Action2PriOtpuskaniiKlavishiProcedure;
import net.mcreator.nastyasmiraclestonesmod.procedures.TestAction2Procedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class TestAction2KeyMessage {
    private final int type, pressedms;

    public TestAction2KeyMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    public TestAction2KeyMessage(FriendlyByteBuf buffer) {
        this.type = buffer.m_130242_();
        this.pressedms = buffer.m_130242_();
    }

    public static void buffer(TestAction2KeyMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.type);
        buffer.m_130130_(message.pressedms);
    }

    public static void handler(TestAction2KeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
        context.setPacketHandled(true);
    }

    public static void pressAction(Player entity, int type, int pressedms) {
        if (entity == null) return;
        if (type == 0) {
            TestAction2Procedure.execute(entity);
        } else if (type == 1) {
            Action2PriOtpuskaniiKlavishiProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
        }
    }
}
