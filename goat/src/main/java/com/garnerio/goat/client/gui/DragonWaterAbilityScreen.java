/*
 * Shows a panel of four water-dragon ability rows plus shield options, and turns left clicks into
 * DragonAbilityPacket messages to the server. m_7856_ sets left, top, panelW and panelH from the
 * screen size. m_88315_ and m_6375_ both rebuild the same row, slot and mode-button rectangles
 * from those fields, so drawing and hit testing must change together. Shield size and mode are
 * only held in this instance and reach the server only when the shield row is clicked.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.DragonAbilityPacket;
import com.garnerio.goat.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class DragonWaterAbilityScreen extends Screen {

    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/dragon_water_menu.png");
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    private int left, top, panelW, panelH;

    /**
     * Starts at size 2, movable; the slots allow 1 to 5, and each new screen starts again from
     * these defaults.
     */
    private int shieldSize = 2;
    private boolean shieldMovable = true;

    /**
     * Indexed by row 0 to 3 alongside COSTS; the click handler treats row 3 as the shield row.
     */
    private static final String[] NAMES = {
        "gui.goatalliance.dragon.shot",
        "gui.goatalliance.dragon.stun",
        "gui.goatalliance.dragon.hide",
        "gui.goatalliance.dragon.shield"
    };
    private static final String[] COSTS = {
        "gui.goatalliance.dragon.shot_cost",
        "gui.goatalliance.dragon.stun_cost",
        "gui.goatalliance.dragon.hide_cost",
        "gui.goatalliance.dragon.shield_cost"
    };

    public DragonWaterAbilityScreen() {
        super(Component.m_237115_("gui.goatalliance.dragon_water_title"));
    }

    @Override
    protected void m_7856_() {
        // Fits the texture inside a 20-pixel margin and never scales above 1:1. For 480x270: maxW
        // 440, maxH 230, scale min(1.1, 0.898) = 0.898, giving a 359x230 panel at left 60, top 20.
        // The 160x120 floors let a tiny screen get a panel larger than itself.
        int maxW = Math.max(160, this.f_96543_ - 40);
        int maxH = Math.max(120, this.f_96544_ - 40);
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        scale = Math.min(scale, 1.0f);
        panelW = Math.round(TEX_W * scale);
        panelH = Math.round(TEX_H * scale);
        left = (this.f_96543_ - panelW) / 2;
        top = (this.f_96544_ - panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0.0f, 0.0f, panelW, panelH, panelW, panelH);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2,
                top + Math.round(panelH * 0.06f), 0xD0E0FF);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.dragon.water_subtitle").getString(),
                this.f_96543_ / 2, top + Math.round(panelH * 0.13f), 0x90B0E0);

        // With the 359x230 panel, rows are 25 high and 305 wide and start at x 87, y 66. Each row
        // steps down by 29, the row height plus a 4-pixel gap.
        int rowH = Math.round(panelH * 0.11f);
        int rowW = Math.round(panelW * 0.85f);
        int rowX = left + (panelW - rowW) / 2;
        int startY = top + Math.round(panelH * 0.20f);
        for (int i = 0; i < 4; i++) {
            int y = startY + i * (rowH + 4);
            boolean hover = mx >= rowX && mx < rowX + rowW && my >= y && my < y + rowH;
            g.m_280509_(rowX, y, rowX + rowW, y + rowH, hover ? 0xAAFFFFFF : 0x44000000);
            g.m_280509_(rowX, y, rowX + 3, y + rowH, 0xFF4060C0);
            g.m_280056_(this.f_96547_, Component.m_237115_(NAMES[i]).getString(),
                    rowX + 10, y + rowH / 2 - 4, 0xE0F0FF, false);
            g.m_280056_(this.f_96547_, Component.m_237115_(COSTS[i]).getString(),
                    rowX + rowW - 40, y + rowH / 2 - 4, 0x90B0E0, false);
        }

        int optsY = startY + 4 * (rowH + 4) + 6;
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.dragon.shield_opts").getString(),
                this.f_96543_ / 2, optsY, 0x90B0E0);

        // Five 28-wide slots with four 6-pixel gaps make 164 pixels, centred in the panel; slot s
        // starts 34*(s-1) pixels from sx.
        int slotW = 28;
        int totalSlots = slotW * 5 + 24;
        int sx = left + (panelW - totalSlots) / 2;
        int sy = optsY + 14;
        for (int s = 1; s <= 5; s++) {
            int x = sx + (s - 1) * (slotW + 6);
            boolean h = mx >= x && mx < x + slotW && my >= sy && my < sy + 16;
            boolean sel = (s == shieldSize);
            g.m_280509_(x, sy, x + slotW, sy + 16, sel ? 0xAA6080FF : (h ? 0x88FFFFFF : 0x44000000));
            g.m_280137_(this.f_96547_, String.valueOf(s), x + slotW / 2, sy + 4, 0xE0F0FF);
        }

        int modeY = sy + 22;
        int mw = Math.round(panelW * 0.35f);
        int mx1 = left + Math.round(panelW * 0.12f);
        int mx2 = left + panelW - Math.round(panelW * 0.12f) - mw;
        boolean h1 = mx >= mx1 && mx < mx1 + mw && my >= modeY && my < modeY + 16;
        boolean h2 = mx >= mx2 && mx < mx2 + mw && my >= modeY && my < modeY + 16;
        // A mode option is lit when hovered or when it is the current mode, so the chosen mode
        // stays lit and the other lights only under the cursor.
        g.m_280509_(mx1, modeY, mx1 + mw, modeY + 16, (h1 || shieldMovable) ? 0xAA4060C0 : 0x44000000);
        g.m_280509_(mx2, modeY, mx2 + mw, modeY + 16, (h2 || !shieldMovable) ? 0xAA4060C0 : 0x44000000);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.dragon.shield_movable").getString(),
                mx1 + mw / 2, modeY + 4, 0xE0F0FF);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.dragon.shield_fixed").getString(),
                mx2 + mw / 2, modeY + 4, 0xE0F0FF);

        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button acts here; any other button goes straight to the superclass.
        if (btn != 0) return super.m_6375_(mx, my, btn);

        // Same geometry as m_88315_; if the two differ, clicks hit rows other than the ones drawn.
        int rowH = Math.round(panelH * 0.11f);
        int rowW = Math.round(panelW * 0.85f);
        int rowX = left + (panelW - rowW) / 2;
        int startY = top + Math.round(panelH * 0.20f);
        for (int i = 0; i < 4; i++) {
            int y = startY + i * (rowH + 4);
            if (mx >= rowX && mx < rowX + rowW && my >= y && my < y + rowH) {
                // Rows 0 to 2 send action ids 10 to 12 with no value. The shield row sends id 13
                // with the encoded size, e.g. size 3 movable gives 13 and size 3 fixed gives 3.
                if (i == 3) {
                    // a movable shield is encoded as size + 10
                    int v = shieldMovable ? shieldSize + 10 : shieldSize;
                    ModNetwork.CHANNEL.sendToServer(new DragonAbilityPacket(13, v));
                } else {
                    ModNetwork.CHANNEL.sendToServer(new DragonAbilityPacket(10 + i));
                }
                // After an ability is sent, m_7379_ is called and the click is consumed, so the
                // shield controls are not tested.
                this.m_7379_();
                return true;
            }
        }

        int optsY = startY + 4 * (rowH + 4) + 6;
        int slotW = 28;
        int totalSlots = slotW * 5 + 24;
        int sx = left + (panelW - totalSlots) / 2;
        int sy = optsY + 14;
        for (int s = 1; s <= 5; s++) {
            int x = sx + (s - 1) * (slotW + 6);
            if (mx >= x && mx < x + slotW && my >= sy && my < sy + 16) {
                // Picking a slot or a mode only changes local state; nothing is sent until the
                // shield row is clicked.
                shieldSize = s;
                return true;
            }
        }
        int modeY = sy + 22;
        int mw = Math.round(panelW * 0.35f);
        int mx1 = left + Math.round(panelW * 0.12f);
        int mx2 = left + panelW - Math.round(panelW * 0.12f) - mw;
        if (mx >= mx1 && mx < mx1 + mw && my >= modeY && my < modeY + 16) {
            shieldMovable = true; return true;
        }
        if (mx >= mx2 && mx < mx2 + mw && my >= modeY && my < modeY + 16) {
            shieldMovable = false; return true;
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7043_() { return false; }
}
