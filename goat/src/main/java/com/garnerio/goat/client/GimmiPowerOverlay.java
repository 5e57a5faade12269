/*
 * Draws the gimmi overlay and logo onto the HUD before the rest of it renders. It does so only for
 * a local player who both holds the gimmi alliance and is on the gimmi page. Unlike the other
 * themed overlays, it accepts no second alliance. Its texture draws are wrapped so that an
 * exception falls back to a plain border instead. Render state is set after the checks and
 * restored at the end, whichever branch runs.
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
public class GimmiPowerOverlay {

    private static final ResourceLocation OVERLAY = new ResourceLocation("goatalliance", "textures/screens/gimmi_overlay.png");
    private static final ResourceLocation LOGO = new ResourceLocation("goatalliance", "textures/screens/gimmi_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        // Only the gimmi alliance qualifies, and both checks must pass before any render state
        // changes.
        if (!IlliasPowerpage.hasGimmiAlliance(player)) {
            return;
        }
        
        if (!IlliasPowerpage.isGimmiPage(player)) {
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
        
        // If either draw throws, the catch paints four 8-pixel strips along the top, bottom, left
        // and right edges. The corners are covered twice and so blend more opaquely. Because the
        // catch does not rethrow, execution still reaches the restore block below.
        try {
            g.m_280163_(OVERLAY, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
            int logoX = sw / 2 - 241;
            int logoY = sh - 72;
            g.m_280163_(LOGO, logoX, logoY, 0.0F, 0.0F, 512, 32, 512, 32);
        } catch (Exception e) {
            // Fallback: translucent purple border around the screen
            g.m_280509_(0, 0, sw, 8, 0x669933CC);
            g.m_280509_(0, sh - 8, sw, sh, 0x669933CC);
            g.m_280509_(0, 0, 8, sh, 0x669933CC);
            g.m_280509_(sw - 8, 0, sw, sh, 0x669933CC);
        }

        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }
}
