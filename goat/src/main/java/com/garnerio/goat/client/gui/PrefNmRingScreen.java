/*
 * Shows a menu with one button per RINGS entry plus a close button. Each entry button replaces
 * this screen with a PrefNmWeaponScreen for that entry's id, labelled by the entry's translation
 * key. m_7856_ scales a 310 by 332 base to the window, never above 1.35 times, while keeping the
 * panel tall enough for every row. It then spreads the rows over the panel height and stores the
 * bounds in fields for the background. open() shows a new instance.
 */
package com.garnerio.goat.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PrefNmRingScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/pref_nm_menu.png");

    /**
     * Each row pairs an id, which is passed on when clicked, with the translation key used as its
     * label.
     */
    private static final String[][] RINGS = {
            {"goat", "gui.goatalliance.pref.goat"},
            {"pig", "gui.goatalliance.pref.pig"},
            {"rooster", "gui.goatalliance.pref.rooster"},
            {"dog", "gui.goatalliance.pref.dog"},
            {"dragon", "gui.goatalliance.pref.dragon"},
            {"bull", "gui.goatalliance.pref.bull"},
            {"rabbit", "gui.goatalliance.pref.rabbit"},
            {"monkey", "gui.goatalliance.pref.monkey"},
            {"mouse", "gui.goatalliance.pref.mouse"},
            {"horse", "gui.goatalliance.pref.horse"},
            {"tiger", "gui.goatalliance.pref.tiger"}
    };
    private int left, top, panelW, panelH;

    public PrefNmRingScreen() {
        super(Component.m_237115_("gui.goatalliance.pref_title"));
    }

    public static void open() {
        Minecraft.m_91087_().m_91152_(new PrefNmRingScreen());
    }

    @Override
    protected void m_7856_() {
        m_169413_();
        // There are 12 rows, the 11 entries plus close, so needH is 40 + 12*17 + 12 = 256.
        int rows = RINGS.length + 1;
        int bh = 16, gap = 1;
        int needH = 40 + rows * (bh + gap) + 12;
        int maxW = Math.max(220, f_96543_ - 40);
        int maxH = Math.max(needH, f_96544_ - 20);
        // For example, a 480 by 300 window gives maxW 440 and maxH max(256, 280) = 280. scaleW is
        // 1.419 and scaleH is 0.843, so scale is 0.843 and the panel is 261 by 280.
        float scaleW = maxW / 310f, scaleH = (float) maxH / Math.max(332, needH);
        float scale = Math.min(Math.min(scaleW, scaleH), 1.35f);
        panelW = Math.round(310 * scale);
        panelH = Math.max(Math.round(332 * scale), needH);
        // Caps the panel at the window height minus 10, even when that is below needH.
        if (panelH > f_96544_ - 10) panelH = f_96544_ - 10;
        left = (f_96543_ - panelW) / 2;
        top = (f_96544_ - panelH) / 2;

        int bw = Math.min(150, panelW - 36);
        int startY = top + 28;
        int cx = left + (panelW - bw) / 2;
        int avail = panelH - 28 - 22;
        int totalGap = Math.max(0, rows - 1);
        // Row height is kept between 14 and 18, and the leftover space becomes the gap. For the
        // 280-pixel panel, avail is 230, fitBh is min(18, 219/12 = 18) = 18, and fitGap is (230 -
        // 216)/11 = 1.
        int fitBh = Math.max(14, Math.min(18, (avail - totalGap) / rows));
        int fitGap = Math.max(0, (avail - fitBh * rows) / Math.max(1, rows - 1));

        for (int i = 0; i < RINGS.length; i++) {
            String id = RINGS[i][0];
            String key = RINGS[i][1];
            int y = startY + i * (fitBh + fitGap);
            m_142416_(Button.m_253074_(Component.m_237115_(key),
                            b -> f_96541_.m_91152_(new PrefNmWeaponScreen(id)))
                    .m_252987_(cx, y, bw, fitBh).m_253136_());
        }
        // The close button takes the row right after the last entry, using the same spacing.
        int closeY = startY + RINGS.length * (fitBh + fitGap);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.pref_close"),
                        b -> m_7379_())
                .m_252987_(cx, closeY, bw, fitBh).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        g.m_280163_(BG, left, top, 0.0F, 0.0F, panelW, panelH, panelW, panelH);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, top + 10, 0xF0E0FF);
        super.m_88315_(g, mx, my, pt);
    }

    @Override public boolean m_7043_() { return false; }
}
