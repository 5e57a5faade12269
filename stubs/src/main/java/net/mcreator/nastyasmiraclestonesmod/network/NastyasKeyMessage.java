// Stand-in for nastyas_miracle_stones_mod's other key messages (net.mcreator.nastyasmiraclestonesmod.network): one message
// carrying which host key was pressed (wish, reveal gimmi, second chance, toad power); runs that procedure on the server.
package net.mcreator.nastyasmiraclestonesmod.network;

import java.util.function.Supplier;

import net.mcreator.nastyasmiraclestonesmod.procedures.Action1SecondProcedureProcedure;
import net.mcreator.nastyasmiraclestonesmod.procedures.GimmiRevealingProcedure;
import net.mcreator.nastyasmiraclestonesmod.procedures.OpenGimmi1Procedure;
import net.mcreator.nastyasmiraclestonesmod.procedures.OpenToadPowerMenuProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class NastyasKeyMessage {
    public static final int WISH = 0, REVEAL_GIMMI = 1, SECOND_CHANCE = 2, TOAD_POWER = 3;
    private final int key;

    public NastyasKeyMessage(int key) {
        this.key = key;
    }

    public NastyasKeyMessage(FriendlyByteBuf buffer) {
        this.key = buffer.m_130242_();
    }

    public static void buffer(NastyasKeyMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.key);
    }

    public static void handler(NastyasKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer p = context.getSender();
            if (p == null) return;
            double x = p.m_20185_(), y = p.m_20186_(), z = p.m_20189_();
            switch (message.key) {
                case WISH -> OpenGimmi1Procedure.execute(p);
                case REVEAL_GIMMI -> GimmiRevealingProcedure.execute(p.m_9236_(), x, y, z, p);
                case SECOND_CHANCE -> Action1SecondProcedureProcedure.execute(p.m_9236_(), x, y, z, p);
                case TOAD_POWER -> OpenToadPowerMenuProcedure.execute(p.m_9236_(), x, y, z, p);
                default -> { }
            }
        });
        context.setPacketHandled(true);
    }
}
