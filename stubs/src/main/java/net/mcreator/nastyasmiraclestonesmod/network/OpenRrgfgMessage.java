// Stand-in for nastyas_miracle_stones_mod's server -> client "open the wish screen" message
// (net.mcreator.nastyasmiraclestonesmod.network): the client opens RrgfgScreen at the given position.
package net.mcreator.nastyasmiraclestonesmod.network;

import java.util.function.Supplier;

import net.mcreator.nastyasmiraclestonesmod.client.gui.RrgfgScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenRrgfgMessage {
    private final BlockPos pos;

    public OpenRrgfgMessage(BlockPos pos) {
        this.pos = pos;
    }

    public OpenRrgfgMessage(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
    }

    public static void buffer(OpenRrgfgMessage message, FriendlyByteBuf buffer) {
        buffer.m_130064_(message.pos);
    }

    public static void handler(OpenRrgfgMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> Minecraft.m_91087_().m_91152_(
                new RrgfgScreen(message.pos.m_123341_(), message.pos.m_123342_(), message.pos.m_123343_())));
        context.setPacketHandled(true);
    }
}
