/*
 * Keeps each player's Shanhai form as an id string in the player's persistent data under TAG,
 * where a missing tag means NONE. setForm writes the form, refreshes the player and pushes the
 * stored form to clients through ShanhaiSyncPacket. It then sends the player a message keyed on
 * the form.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.ShanhaiSyncPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public final class ShanhaiTransformManager {
    private ShanhaiTransformManager() {}

    public static final String TAG = "goatalliance_shanhai_form";

    public static ShanhaiForm getForm(Player player) {
        if (player == null) return ShanhaiForm.NONE;
        CompoundTag data = player.getPersistentData();
        // A missing tag, or a stored id that byId does not know, both read back as NONE.
        if (!data.m_128441_(TAG)) return ShanhaiForm.NONE;
        return ShanhaiForm.byId(data.m_128461_(TAG));
    }

    public static boolean isTransformed(Player player) {
        return getForm(player) != ShanhaiForm.NONE;
    }

    public static void setForm(ServerPlayer player, ShanhaiForm form) {
        if (player == null) return;
        if (form == null) form = ShanhaiForm.NONE;
        // NONE removes the tag instead of storing "none", so an untransformed player carries no
        // entry.
        if (form == ShanhaiForm.NONE) {
            player.getPersistentData().m_128473_(TAG);
        } else {
            player.getPersistentData().m_128359_(TAG, form.id);
        }
        // Recalculate dimensions
        player.m_6210_();
        // Must follow the write above, because sync reads the form back through getForm rather
        // than taking it as an argument.
        sync(player);
        if (form == ShanhaiForm.NONE) {
            player.m_5661_(Component.m_237115_("message.goatalliance.shanhai_reset"), true);
        } else {
            player.m_5661_(Component.m_237110_("message.goatalliance.shanhai_form", Component.m_237115_("gui.goatalliance.shanhai." + form.id)), true);
        }
    }

    public static void clear(ServerPlayer player) {
        setForm(player, ShanhaiForm.NONE);
    }

    public static void sync(ServerPlayer player) {
        ShanhaiForm form = getForm(player);
        // Reaches every client tracking this player plus the player's own client.
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new ShanhaiSyncPacket(player.m_19879_(), form.id));
    }

    /**
     * Sends one player's form, about, to a single target client only.
     */
    public static void syncTo(ServerPlayer target, ServerPlayer about) {
        ShanhaiForm form = getForm(about);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target),
                new ShanhaiSyncPacket(about.m_19879_(), form.id));
    }
}
