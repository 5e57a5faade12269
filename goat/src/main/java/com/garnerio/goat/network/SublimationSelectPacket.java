/*
 * Records a rooster ability chosen by index from RoosterAbilityManager.ABILITY_KEYS. The server
 * accepts a rooster or gimmi alliance, checks the index bounds, refuses a choice while one is
 * already pending, then stores it as pending and confirms using the ability's translated name.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.RoosterAbilityManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SublimationSelectPacket {
    private final int abilityId;

    public SublimationSelectPacket(int abilityId) {
        this.abilityId = abilityId;
    }

    /**
     * The varint ability index is the only payload.
     */
    public static void encode(SublimationSelectPacket m, FriendlyByteBuf b) {
        b.m_130130_(m.abilityId);
    }

    public static SublimationSelectPacket decode(FriendlyByteBuf b) {
        return new SublimationSelectPacket(b.m_130242_());
    }

    public static void handle(SublimationSelectPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasRoosterAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            // Valid indexes run from 0 to length minus 1; with five keys, 5 or -1 is dropped
            // without a message.
            if (m.abilityId < 0 || m.abilityId >= RoosterAbilityManager.ABILITY_KEYS.length) return;
            // A pending choice is never replaced here; the player is told it was already chosen.
            if (RoosterAbilityManager.hasPending(player)) {
                player.m_5661_(Component.m_237115_("message.goatalliance.sub_already_selected"), true);
                return;
            }

            RoosterAbilityManager.setPending(player, m.abilityId);
            // The ability name's translation key is "ability.goatalliance." followed by the entry
            // at that index.
            player.m_5661_(Component.m_237110_("message.goatalliance.sub_selected",
                    Component.m_237115_("ability.goatalliance." + RoosterAbilityManager.ABILITY_KEYS[m.abilityId])), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
