/*
 * Draws a full-screen mouse overlay and a bottom logo before the HUD when the local player is on
 * the mouse page and has the mouse or Gimmi alliance. It also scales every player whose UUID
 * MouseClientState reports as active, using a push in the pre hook and a pop in the post hook so
 * the scale covers only that player's model.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.util.IlliasPowerpage;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance", value = Dist.CLIENT)
public class MousePowerOverlay {
    private static final ResourceLocation OVERLAY = new ResourceLocation("goatalliance", "textures/screens/mouse_overlay.png");
    private static final ResourceLocation LOGO = new ResourceLocation("goatalliance", "textures/screens/mouse_logo.png");

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // There is no local player until a world is joined, so nothing is drawn before then.
        if (player == null) return;
        if (!IlliasPowerpage.isMousePage(player)) return;
        if (!IlliasPowerpage.hasMouseAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

        int sw = event.getWindow().m_85445_();
        int sh = event.getWindow().m_85446_();

        // Depth testing and depth writes are off so the overlay is neither hidden nor hiding.
        // Color blends by source alpha, and the alpha channel takes the source value.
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

        // The texture size is passed as the screen size, so the whole image stretches to fill the
        // screen.
        g.m_280163_(OVERLAY, 0, 0, 0, 0, sw, sh, sw, sh);

        // The 512-wide logo starts 241 left of center and 72 above the bottom: at 480 by 270 it
        // spans x -1 to 511 and y 198 to 230.
        int logoX = sw / 2 - 241;
        int logoY = sh - 72;
        g.m_280163_(LOGO, logoX, logoY, 0, 0, 512, 32, 512, 32);

        // Restores the default depth and blend state for whatever draws next.
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (!MouseClientState.isActive(player.m_20148_())) return;
        float scale = MouseClientState.getScale(player.m_20148_());
        PoseStack pose = event.getPoseStack();
        pose.m_85836_();
        // Uniform on all three axes: 0.5 draws the player at half size.
        pose.m_85841_(scale, scale, scale);
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        // Uses the same test as the pre hook, so this pop only matches a push made there.
        if (!MouseClientState.isActive(event.getEntity().m_20148_())) return;
        event.getPoseStack().m_85849_();
    }
}
