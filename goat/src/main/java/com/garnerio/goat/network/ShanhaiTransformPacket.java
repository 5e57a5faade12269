/*
 * A client-to-server request to switch the sender's Shanhai form. The handler queues its work on
 * the server thread. That work drops the request if there is no sender, if IlliasPowerpage's
 * ability check fails or if the player is not on the Shanhai dragon page. Otherwise it resolves
 * the id through ShanhaiForm.byId and hands the form to ShanhaiTransformManager.setForm.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.ShanhaiForm;
import com.garnerio.goat.util.ShanhaiTransformManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ShanhaiTransformPacket {
    private final String formId;

    public ShanhaiTransformPacket(String formId) {
        // Null becomes "none" so encode never writes a null string, and byId maps "none" to NONE.
        this.formId = formId == null ? "none" : formId;
    }

    public static void encode(ShanhaiTransformPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.formId);
    }

    public static ShanhaiTransformPacket decode(FriendlyByteBuf buf) {
        return new ShanhaiTransformPacket(buf.m_130277_());
    }

    public static void handle(ShanhaiTransformPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // The sender lookup, checks and form change run later inside the queued task, while the
        // packet is marked handled straight away.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }

            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasShanhaiDragonAlliance(player))) {
                return;
            }
            if (!IlliasPowerpage.isShanhaiDragonPage(player)) {
                return;
            }

            // An unknown id resolves to NONE, so a bad request clears the form rather than
            // failing.
            ShanhaiForm form = ShanhaiForm.byId(packet.formId);
            ShanhaiTransformManager.setForm(player, form);
        });
        ctx.get().setPacketHandled(true);
    }
}
