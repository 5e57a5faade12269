package com.garnerio.goat.client;

import com.garnerio.goat.util.ShanhaiForm;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Shanhai form per player as last sent by ShanhaiSyncPacket. */
public final class ShanhaiClientState {
    private static final Map<UUID, ShanhaiForm> FORMS = new ConcurrentHashMap<>();

    private ShanhaiClientState() {
    }

    /**
     * The packet names the player by entity id; an id the client level doesn't know is dropped.
     */
    public static void apply(int entityId, String formId) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        Entity e = mc.f_91073_.m_6815_(entityId);
        if (!(e instanceof Player player)) return;
        ShanhaiForm form = ShanhaiForm.byId(formId);
        // NONE is not stored, as in MouseClientState.
        if (form == ShanhaiForm.NONE) {
            FORMS.remove(player.m_20148_());
        } else {
            FORMS.put(player.m_20148_(), form);
        }
        // Size follows the form through ShanhaiRenderHandler.onSize.
        player.m_6210_();
    }

    public static ShanhaiForm getForm(UUID playerId) {
        return FORMS.getOrDefault(playerId, ShanhaiForm.NONE);
    }
}
