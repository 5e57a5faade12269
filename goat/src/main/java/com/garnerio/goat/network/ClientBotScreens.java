/*
 * Client-only helpers: one opens BotNameScreen for block coordinates x, y, z, the other opens
 * BotCaseScreen, each by passing a new screen to m_91152_.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.client.gui.BotCaseScreen;
import com.garnerio.goat.client.gui.BotNameScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientBotScreens {
    public static void openName(int x, int y, int z) {
        Minecraft.m_91087_().m_91152_(new BotNameScreen(x, y, z));
    }
    public static void openCase() {
        Minecraft.m_91087_().m_91152_(new BotCaseScreen());
    }
}
