/*
 * Draws a full-screen Bull texture and a logo strip during the Pre GUI render event, so they lie
 * beneath the GUI layers drawn after it. It draws only while the local player is on the Bull page
 * and holds the Bull or Gimmi alliance, or has "bull" as the active mimic ring. It sets up
 * blending and turns off depth testing, then draws the two textures. If drawing throws, it draws
 * four translucent edge bands instead, and it then restores the render state so later GUI drawing
 * is not affected.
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
public class BullPowerOverlay {

    private static final ResourceLocation OVERLAY =
            new ResourceLocation("goatalliance", "textures/screens/bull_overlay.png");
    private static final ResourceLocation LOGO =
            new ResourceLocation("goatalliance", "textures/screens/bull_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        if (!IlliasPowerpage.isBullPage(player)) return;
        // Show to Bull or Gimmi Alliance holders, or when Bull is the active mimic ring
        if (!IlliasPowerpage.hasBullAlliance(player)
                && !IlliasPowerpage.hasGimmiAlliance(player)
                && !"bull".equals(GimmiClientState.mimicRingId)) return;

        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        // Colour is blended by source alpha, while the alpha channel takes the source value as is,
        // so the textures' own transparency decides how much of the scene shows through.
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        GuiGraphics graphics = event.getGuiGraphics();
        try {
            // The destination size and the texture size are both the window size, so the whole
            // texture is stretched over the screen at any resolution.
            graphics.m_280163_(OVERLAY, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
            // Integer division; for a width of 854 the logo starts at 186 and its 512-pixel span
            // ends at 698, 15 pixels right of true centre, and with a height of 480 it spans rows
            // 408 to 440.
            int logoX = sw / 2 - 241;
            int logoY = sh - 72;
            graphics.m_280163_(LOGO, logoX, logoY, 0.0F, 0.0F, 512, 32, 512, 32);
        } catch (Exception ignored) {
            // Fallback: draw a plain border around the screen edges
            int c = 0x66AA5500; // semi-transparent orange-brown
            graphics.m_280509_(0, 0, sw, 8, c);
            graphics.m_280509_(0, sh - 8, sw, sh, c);
            graphics.m_280509_(0, 0, 8, sh, c);
            graphics.m_280509_(sw - 8, 0, sw, sh, c);
        }

        // Runs whether or not the fallback was taken, so the depth, blend and colour changes made
        // above are undone after either path and blending is left off.
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
