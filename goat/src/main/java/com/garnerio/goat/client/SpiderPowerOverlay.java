/*
 * Overlays the spider texture on the whole screen and a logo along the bottom before the vanilla
 * HUD is drawn. It draws only if the local player is on the spider page and has the spider or
 * Gimmi alliance.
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
public class SpiderPowerOverlay {
    private static final ResourceLocation OVERLAY = new ResourceLocation("goatalliance", "textures/screens/spider_overlay.png");
    private static final ResourceLocation LOGO = new ResourceLocation("goatalliance", "textures/screens/spider_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // There is no local player before a world is joined, so nothing is drawn.
        if (player == null) return;

        if (!IlliasPowerpage.isSpiderPage(player)) return;
        if (!IlliasPowerpage.hasSpiderAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        // Turns off depth testing and depth writes so the overlay is neither hidden nor hiding.
        // Color blends by source alpha, and destination alpha is overwritten with source alpha.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        GuiGraphics g = event.getGuiGraphics();

        // Because the texture size equals the screen size, the whole image stretches across the
        // screen.
        g.m_280163_(OVERLAY, 0, 0, 0, 0, sw, sh, sw, sh);

        // Example: at 960 by 540 the 512 by 32 logo is drawn from x 239, y 468.
        int logoX = sw / 2 - 241;
        int logoY = sh - 72;
        g.m_280163_(LOGO, logoX, logoY, 0, 0, 512, 32, 512, 32);

        // Restores the default render state so later GUI elements draw normally.
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
