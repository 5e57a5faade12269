// Stand-in for nastyas_miracle_stones_mod's wish screen button message (net.mcreator.nastyasmiraclestonesmod.network
// .RrgfgButtonMessage), target of the add-on's RrgfgButtonMessageMixin: buttons 0..5 grant a wish, button 6 cancels
// it through WishCancelProcedure.execute (the call the mixin redirects).
package net.mcreator.nastyasmiraclestonesmod.network;

import java.util.function.Supplier;

import net.mcreator.nastyasmiraclestonesmod.procedures.GrantWishProcedure;
import net.mcreator.nastyasmiraclestonesmod.procedures.WishCancelProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class RrgfgButtonMessage {
    private final int buttonID, x, y, z;

    public RrgfgButtonMessage(int buttonID, int x, int y, int z) {
        this.buttonID = buttonID;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public RrgfgButtonMessage(FriendlyByteBuf buffer) {
        this.buttonID = buffer.m_130242_();
        this.x = buffer.m_130242_();
        this.y = buffer.m_130242_();
        this.z = buffer.m_130242_();
    }

    public static void buffer(RrgfgButtonMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.buttonID);
        buffer.m_130130_(message.x);
        buffer.m_130130_(message.y);
        buffer.m_130130_(message.z);
    }

    public static void handler(RrgfgButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            Player entity = context.getSender();
            if (entity != null) handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
        });
        context.setPacketHandled(true);
    }

    public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
        Level world = entity.m_9236_();
        if (buttonID >= 0 && buttonID <= 5) {
            GrantWishProcedure.execute(world, x, y, z, entity, buttonID);
        }
        if (buttonID == 6) {
            WishCancelProcedure.execute(world, x, y, z, entity);
        }
    }
}
