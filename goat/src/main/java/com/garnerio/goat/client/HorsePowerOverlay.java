/*
 * Covers the scaled screen with the horse overlay texture and places the horse logo near the
 * bottom, ahead of the rest of the HUD. A missing local player, a page other than horse, or
 * lacking both the horse and gimmi alliance ends the handler before anything is drawn. Once past
 * those checks, the handler sets blend and depth state, draws the two textures, and resets that
 * state so later HUD elements render normally.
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
public class HorsePowerOverlay {

    private static final ResourceLocation OVERLAY = new ResourceLocation("goatalliance", "textures/screens/horse_overlay.png");
    private static final ResourceLocation LOGO = new ResourceLocation("goatalliance", "textures/screens/horse_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }
        
        if (!IlliasPowerpage.isHorsePage(player)) {
            return;
        }

        // Gimmi alliance holders pass here as well as horse alliance holders.
        if (!IlliasPowerpage.hasHorseAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) {
            return;
        }

        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        // Depth is off and blending uses source alpha, so the overlay's transparent areas let the
        // world show through; the matching calls below undo each of these settings.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        GuiGraphics g = event.getGuiGraphics();
        
        g.m_280163_(OVERLAY, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
        
        int logoX = sw / 2 - 241;
        int logoY = sh - 72;
        g.m_280163_(LOGO, logoX, logoY, 0.0F, 0.0F, 512, 32, 512, 32);

        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }
}
