/*
 * Client request to give or remove a paired alliance weapon, chosen by id and variant. The server
 * resolves the id to a pair through WeaponChoice and checks the sender's alliance for that id. It
 * then either removes every held weapon of the pair or gives one stack of the normal or monarch
 * form. Holding any weapon of the pair turns the request into a removal, whatever the variant.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.WeaponChoice;
import com.garnerio.goat.util.WeaponPrefs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class GiveWeaponChoicePacket {
    /**
     * variant:
     *   0 = normal
     *   1 = monarch
     *  -1 = toggle off / remove owned weapon
     */
    private final String weaponId;
    private final int variant;

    public GiveWeaponChoicePacket(String weaponId, int variant) {
        this.weaponId = weaponId;
        this.variant = variant;
    }

    public static void encode(GiveWeaponChoicePacket msg, FriendlyByteBuf buf) {
        // decode reads with the same 32 limit and in the same order, id first and then variant.
        buf.m_130072_(msg.weaponId, 32);
        buf.m_130130_(msg.variant);
    }

    public static GiveWeaponChoicePacket decode(FriendlyByteBuf buf) {
        return new GiveWeaponChoicePacket(buf.m_130136_(32), buf.m_130242_());
    }

    public static void handle(GiveWeaponChoicePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            var pair = WeaponChoice.pair(msg.weaponId);
            // An id that WeaponChoice cannot pair ends the request silently, before any alliance
            // check.
            if (pair == null) return;

            if (!canUse(player, msg.weaponId)) return;

            // Example: variant 1 while the normal weapon is held removes it rather than giving the
            // monarch. Variant -1 with nothing held finds nothing to remove, so no message
            // appears.
            if (WeaponChoice.hasAny(player, pair) || msg.variant == -1) {
                if (WeaponChoice.removeAll(player, pair)) {
                    player.m_5661_(Component.m_237115_("message.goatalliance.weapon_removed"), true);
                }
                return;
            }

            int variant = msg.variant;
            // Only values below -1 reach this line, since -1 returned above. For example, -2 falls
            // back to the WeaponPrefs value stored for this id.
            if (variant < 0) variant = WeaponPrefs.get(player, msg.weaponId);

            // Any value other than 1, including 0 or 2, gives the normal weapon.
            ItemStack stack = new ItemStack(variant == 1 ? pair.monarch().get() : pair.normal().get());
            if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
            player.m_5661_(Component.m_237115_(variant == 1
                    ? "message.goatalliance.weapon_monarch_given"
                    : "message.goatalliance.weapon_given"), true);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * The gimmi alliance unlocks every listed animal id. "ox" and "bull" share the bull check,
     * "gimmi" needs the gimmi alliance itself, and unknown ids are refused.
     */
    private static boolean canUse(ServerPlayer player, String id) {
        boolean gimmi = IlliasPowerpage.hasGimmiAlliance(player);
        return switch (id) {
            case "goat" -> IlliasPowerpage.hasGoatAlliance(player) || gimmi;
            case "pig" -> IlliasPowerpage.hasPigAlliance(player) || gimmi;
            case "rooster" -> IlliasPowerpage.hasRoosterAlliance(player) || gimmi;
            case "dog" -> IlliasPowerpage.hasDogAlliance(player) || gimmi;
            case "dragon" -> IlliasPowerpage.hasDragonAlliance(player) || gimmi;
            case "monkey" -> IlliasPowerpage.hasMonkeyAlliance(player) || gimmi;
            case "horse" -> IlliasPowerpage.hasHorseAlliance(player) || gimmi;
            case "rabbit" -> IlliasPowerpage.hasRabbitAlliance(player) || gimmi;
            case "tiger" -> IlliasPowerpage.hasTigerAlliance(player) || gimmi;
            case "ox", "bull" -> IlliasPowerpage.hasBullAlliance(player) || gimmi;
            case "mouse" -> IlliasPowerpage.hasMouseAlliance(player) || gimmi;
            case "gimmi" -> IlliasPowerpage.hasGimmiAlliance(player);
            default -> false;
        };
    }
}
