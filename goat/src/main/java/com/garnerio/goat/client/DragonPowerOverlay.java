/*
 * Draws a full-screen dragon overlay and a logo onto the HUD before the rest of it renders. In
 * water mode it also draws a water gauge. All of this happens only for a local player on the
 * dragon page who holds the dragon or gimmi alliance. A second handler stops the render of any
 * player whose UUID the client dragon state marks as wind or hidden. Render state changes only
 * after every early return, so each exit either touches nothing or passes through the restore
 * block at the end.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.util.DragonModeManager;
import com.garnerio.goat.util.IlliasPowerpage;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class DragonPowerOverlay {

    private static final ResourceLocation OVERLAY =
            new ResourceLocation("goatalliance", "textures/screens/dragon_overlay.png");
    private static final ResourceLocation LOGO =
            new ResourceLocation("goatalliance", "textures/screens/dragon_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        if (!IlliasPowerpage.isDragonPage(player)) {
            return;
        }

        // Either alliance passes, so a gimmi alliance member sees this overlay too.
        if (!IlliasPowerpage.hasDragonAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) {
            return;
        }

        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        // Depth testing and depth writes are off, so the flat textures are neither rejected by the
        // depth buffer nor written into it. Colour blends by source alpha, while destination alpha
        // simply takes the source alpha.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        GuiGraphics g = event.getGuiGraphics();
        g.m_280163_(OVERLAY, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
        // The 512-wide logo starts 241 left of centre, so its middle sits 15 right of centre: with
        // sw 854 it spans 186 to 698, and its 32-high strip ends 40 above the bottom.
        g.m_280163_(LOGO, sw / 2 - 241, sh - 72, 0.0F, 0.0F, 512, 32, 512, 32);
        DragonClientState.Data d = DragonClientState.get(player.m_20148_());
        // The water bar shows only when client state exists for this player and mode is MODE_WATER.
        if (d != null && d.mode == DragonModeManager.MODE_WATER) {
            int barW = 100;
            int barX = sw / 2 - barW / 2;
            int barY = sh - 90;
            // A one-pixel dark frame is drawn around the 100 by 7 track first, then the track,
            // then the fill on top, so each later rectangle covers part of the one before.
            g.m_280509_(barX - 1, barY - 1, barX + barW + 1, barY + 8, 0xFF0A0C12);
            g.m_280509_(barX, barY, barX + barW, barY + 7, 0xFF1A2A3A);
            // Fill width is water measured against 100, truncated to an int: water 50 gives
            // (int)(100 * 0.5) = 50 pixels of the 100-wide track.
            int fill = (int) (barW * (d.water / 100.0f));
            g.m_280509_(barX, barY, barX + fill, barY + 7, 0xFF3399DD);
            // The label is centred on the screen 10 above the bar and receives the water value as
            // its translation argument.
            g.m_280137_(mc.f_91062_, Component.m_237110_("overlay.goatalliance.dragon_water", d.water).getString(), sw / 2, barY - 10, 0xFF66CCFF);
        }

        // Puts depth, blend and colour back to defaults so later HUD drawing in the same frame
        // does not inherit the overlay's settings.
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player p = event.getEntity();
        // At HIGH priority this cancels the player's render before normal-priority handlers run,
        // so wind or hidden players are not drawn.
        if (DragonClientState.isWind(p.m_20148_()) || DragonClientState.isHidden(p.m_20148_())) {
            event.setCanceled(true);
        }
    }
}
