/*
 * Shows three element cards on a panel scaled like the window-fitted bark list. A left click on a
 * card sends DragonAbilityPacket with that card's index, 0 to 2, and closes the screen. The card
 * geometry is computed the same way in drawing and in click handling, so any change to one must be
 * made to the other, or the hit areas will no longer match what is drawn.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.DragonAbilityPacket;
import com.garnerio.goat.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Picker for the dragon's element. Three big cards &mdash; wind, water, lightning. The
 * background is fixed and the cards are laid out relative to the panel.
 *
 * <p>Each card sends a {@link DragonAbilityPacket} with the chosen element and closes the
 * screen.
 */
public class DragonElementScreen extends Screen {

    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/dragon_menu.png");
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    /**
     * Array position is the index sent in the packet; TITLE_KEYS, DESC_KEYS and COLORS must stay
     * in the same order with three entries each.
     */
    private static final String[] TITLE_KEYS = { "gui.goatalliance.dragon.wind", "gui.goatalliance.dragon.water", "gui.goatalliance.dragon.lightning" };
    private static final String[] DESC_KEYS  = { "gui.goatalliance.dragon.wind_desc", "gui.goatalliance.dragon.water_desc", "gui.goatalliance.dragon.lightning_desc" };
    /**
     * ARGB colours for each card's top and bottom edge strips.
     */
    private static final int[]    COLORS    = {  0xFF6A2030, 0xFF3A1A50, 0xFF7A5020 };

    private int left, top, panelW, panelH;

    public DragonElementScreen() {
        super(Component.m_237115_("gui.goatalliance.dragon_title"));
    }

    @Override
    protected void m_7856_() {
        // Same fit-and-cap-at-1 scaling as the bark list, giving 400x256 on a large window.
        int maxW = Math.max(160, this.f_96543_ - 40);
        int maxH = Math.max(120, this.f_96544_ - 40);
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        scale = Math.min(scale, 1.0F);
        this.panelW = Math.round(TEX_W * scale);
        this.panelH = Math.round(TEX_H * scale);
        this.left = (this.f_96543_ - panelW) / 2;
        this.top = (this.f_96544_ - panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + Math.round(panelH * 0.08F), 0xF0D0D0);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.dragon.subtitle").getString(),
                this.f_96543_ / 2, top + Math.round(panelH * 0.16F), 0xC09090);

        // Three card slots across the panel, sized and placed relative to the panel.
        int bw = Math.round(panelW * 0.28F);
        // At full size: bw 112, bh 72, gap 16, so total 368 and startX = left + 16; by = top + 82.
        int bh = Math.round(panelH * 0.28F);
        int gap = Math.round(panelW * 0.04F);
        int total = bw * 3 + gap * 2;
        int startX = left + (panelW - total) / 2;
        int by = top + Math.round(panelH * 0.32F);

        for (int i = 0; i < 3; i++) {
            int x = startX + i * (bw + gap);
            // Half-open bounds, the same test the click handler uses.
            boolean hover = mx >= x && mx < x + bw && my >= by && my < by + bh;
            g.m_280509_(x, by, x + bw, by + bh, hover ? 0xAAFFFFFF : 0x55000000);
            // Two 2 px strips mark the card's top and bottom edges in its element colour.
            g.m_280509_(x, by, x + bw, by + 2, COLORS[i]);
            g.m_280509_(x, by + bh - 2, x + bw, by + bh, COLORS[i]);
            g.m_280137_(this.f_96547_,
                    Component.m_237115_(TITLE_KEYS[i]).getString(),
                    x + bw / 2, by + bh / 2 - 8, 0xFFF0E8E8);
            g.m_280137_(this.f_96547_,
                    Component.m_237115_(DESC_KEYS[i]).getString(),
                    x + bw / 2, by + bh / 2 + 4, 0xFFC0A0A0);
        }

        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.dragon.footer").getString(),
                this.f_96543_ / 2, top + panelH - Math.round(panelH * 0.08F), 0xA08080);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button picks a card.
        if (btn != 0) return super.m_6375_(mx, my, btn);
        int bw = Math.round(panelW * 0.28F);
        int bh = Math.round(panelH * 0.28F);
        int gap = Math.round(panelW * 0.04F);
        int total = bw * 3 + gap * 2;
        int startX = left + (panelW - total) / 2;
        int by = top + Math.round(panelH * 0.32F);
        for (int i = 0; i < 3; i++) {
            int x = startX + i * (bw + gap);
            if (mx >= x && mx < x + bw && my >= by && my < by + bh) {
                // The card index itself is sent as the element choice.
                ModNetwork.CHANNEL.sendToServer(new DragonAbilityPacket(i));
                this.m_7379_();
                return true;
            }
        }
        // A click outside every card falls through to the base handler.
        return super.m_6375_(mx, my, btn);
    }

    @Override public boolean m_7043_() { return false; }
}
