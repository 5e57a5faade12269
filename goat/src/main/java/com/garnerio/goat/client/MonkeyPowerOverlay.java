/*
 * Shows the monkey overlay texture stretched over the scaled window, plus the monkey logo, before
 * the rest of the HUD draws. Nothing is drawn unless the local player exists, is on the monkey
 * page and holds the monkey or gimmi alliance. The checks run in that order before any render
 * state is changed. The drawing is bracketed by setup and reset of depth, blend and colour state,
 * so the HUD that follows starts from defaults.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.util.IlliasPowerpage;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class MonkeyPowerOverlay {

    private static final ResourceLocation OVERLAY = new ResourceLocation("goatalliance", "textures/screens/monkey_overlay.png");
    private static final ResourceLocation LOGO = new ResourceLocation("goatalliance", "textures/screens/monkey_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }
        
        if (!IlliasPowerpage.isMonkeyPage(player)) {
            return;
        }

        // Either the monkey or the gimmi alliance lets the overlay through.
        if (!IlliasPowerpage.hasMonkeyAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) {
            return;
        }

        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        GuiGraphics g = event.getGuiGraphics();
        
        // Draw the full-screen overlay
        g.m_280163_(OVERLAY, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
        
        // Draw the 512x32 logo near the bottom of the screen
        int logoX = sw / 2 - 241;
        // The logo's bottom edge lands 40 above the screen bottom: sh 480 places it from 408 to
        // 440.
        int logoY = sh - 72;
        g.m_280163_(LOGO, logoX, logoY, 0.0F, 0.0F, 512, 32, 512, 32);

        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }
}
