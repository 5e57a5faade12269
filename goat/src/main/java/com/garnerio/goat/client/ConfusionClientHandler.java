package com.garnerio.goat.client;

import com.garnerio.goat.util.IlliasPowerpage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/** Client check used by ConfusionKeyMappingMixin to hold back the host mod's keys. */
public final class ConfusionClientHandler {
    private ConfusionClientHandler() {
    }

    public static boolean isConfusedClient() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && IlliasPowerpage.isConfused(player);
    }
}
