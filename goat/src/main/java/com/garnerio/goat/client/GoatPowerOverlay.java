/*
 * Paints the goat overlay texture across the whole scaled screen and the goat logo near its
 * bottom, before the rest of the HUD renders. The handler returns early unless a local player
 * exists, is on the goat page and holds the goat or gimmi alliance. Those checks come before any
 * render state is touched, so an early return needs no cleanup. Blending and depth are set for
 * translucent flat drawing, then put back to defaults.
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
public class GoatPowerOverlay {

    private static final ResourceLocation OVERLAY = new ResourceLocation("goatalliance", "textures/screens/goat_overlay.png");
    private static final ResourceLocation LOGO = new ResourceLocation("goatalliance", "textures/screens/goat-logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        if (!IlliasPowerpage.isGoatPage(player)) {
            return;
        }

        // A gimmi alliance member also qualifies, so this overlay shows for either alliance.
        if (!IlliasPowerpage.hasGoatAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) {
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
        
        g.m_280163_(OVERLAY, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
        
        // With sw 640 and sh 360 the logo's top-left is (79, 288), spanning 79 to 591 across and
        // 288 to 320 down.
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
