/*
 * Teleport menu with three modes: a main page, a coordinate form and a list of worlds. The layout
 * method sizes the panel, clears widgets and, only in coordinate mode, creates three edit boxes,
 * so it is re-run on every mode change. Rendering and click handling each recompute the same
 * button rectangles from panelW and panelH with identical fractions, so a change in one must be
 * copied to the other. A choice is sent as RabbitBurrowPacket, kind 1 with parsed coordinates or
 * kind 2 with a world id, and the screen then closes.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.RabbitBurrowPacket;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Кролик: телепорт по координатам или в другой мир */
public class RabbitPortalScreen extends Screen {
    private static final ResourceLocation BG = new ResourceLocation("goatalliance","textures/gui/rabbit_menu.png");
    /**
     * Native panel size; the layout scales it down to fit but never above 1.0.
     */
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    /**
     * Survives layout re-runs, so the layout method knows which mode's widgets to build.
     */
    private enum Mode { MAIN, COORDS, WORLDS }
    private Mode mode = Mode.MAIN;

    private EditBox xBox, yBox, zBox;

    private int left, top, panelW, panelH;

    /**
     * Parallel to WORLD_KEYS: row i sends WORLD_IDS[i] and shows WORLD_KEYS[i], and both loops
     * bound the index by WORLD_IDS.length, so the arrays must keep the same length and order.
     */
    private static final String[] WORLD_IDS = {
            "overworld","nether","end","winter","jungle","alt","pocket"
    };
    private static final String[] WORLD_KEYS = {
            "gui.goatalliance.rabbit_world_overworld","gui.goatalliance.rabbit_world_nether","gui.goatalliance.rabbit_world_end",
            "gui.goatalliance.rabbit_world_winter","gui.goatalliance.rabbit_world_jungle","gui.goatalliance.rabbit_world_alt",
            "gui.goatalliance.rabbit_world_pocket"
    };

    public RabbitPortalScreen() { super(Component.m_237115_("gui.goatalliance.rabbit_portal")); }

    @Override protected void m_7856_() {
        this.m_169413_();
        // Fits the texture into the window minus 20 pixels per side: 854x480 gives scale
        // min(814/400, 440/256) = 1 and a 400x256 panel, while 320x240 gives min(0.7, 0.78) = 0.7
        // and 280x179. The 160 and 120 floors keep the scale at 0.4 or more.
        int maxW = Math.max(160, this.f_96543_ - 40);
        int maxH = Math.max(120, this.f_96544_ - 40);
        float scale = Math.min(maxW / (float)TEX_W, maxH / (float)TEX_H);
        scale = Math.min(scale, 1.0f);
        panelW = Math.round(TEX_W * scale);
        panelH = Math.round(TEX_H * scale);
        left = (this.f_96543_ - panelW) / 2;
        top = (this.f_96544_ - panelH) / 2;

        if (mode == Mode.COORDS) {
            // Boxes are 18% of the panel wide with a gap of bw/2 + 8 on each side of the middle
            // one: for panelW 400, bw is 72 and they start at cx-152, cx-36 and cx+80.
            int cx = left + panelW/2;
            int rowY = top + Math.round(panelH*0.32f);
            int bw = Math.round(panelW*0.18f);
            xBox = new EditBox(this.f_96547_, cx - (bw*2 + 8), rowY, bw, 16, Component.m_237113_("X"));
            yBox = new EditBox(this.f_96547_, cx - (bw/2), rowY, bw, 16, Component.m_237113_("Y"));
            zBox = new EditBox(this.f_96547_, cx + bw + 8, rowY, bw, 16, Component.m_237113_("Z"));
            for (EditBox b : new EditBox[]{xBox,yBox,zBox}) { b.m_94199_(16); b.m_94202_(0xE0F0FF); this.m_142416_(b); }
            // Prefills the player's position to one decimal; Locale.ROOT keeps a dot as separator
            // so Double.parseDouble can read the text back.
            if (f_96541_!=null && f_96541_.f_91074_!=null) {
                xBox.m_94144_(String.format(Locale.ROOT, "%.1f", f_96541_.f_91074_.m_20185_()));
                yBox.m_94144_(String.format(Locale.ROOT, "%.1f", f_96541_.f_91074_.m_20186_()));
                zBox.m_94144_(String.format(Locale.ROOT, "%.1f", f_96541_.f_91074_.m_20189_()));
            }
        }
    }

    /**
     * Translucent body that turns light while hovered, 2-pixel accent bars on the top and bottom
     * edges, text centred on the button.
     */
    private void drawBtn(GuiGraphics g, int x, int y, int w, int h, String text, boolean hover){
        g.m_280509_(x, y, x+w, y+h, hover?0xAAFFFFFF:0x55000000);
        g.m_280509_(x, y, x+w, y+2, 0xFF4080C0);
        g.m_280509_(x, y+h-2, x+w, y+h, 0xFF3060A0);
        g.m_280137_(this.f_96547_, text, x+w/2, y+h/2-4, 0xE8F4FF);
    }

    /**
     * Half-open rectangle test shared by hover drawing and click handling.
     */
    private boolean hit(double mx,double my,int x,int y,int w,int h){
        return mx>=x && mx<x+w && my>=y && my<y+h;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_/2, top + Math.round(panelH*0.06f), 0xE8F4FF);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.rabbit_portal_hint").getString(), this.f_96543_/2, top + Math.round(panelH*0.13f), 0x90C0E0);

        // Main-page buttons are 70% of the panel wide and 12% high; the click handler repeats
        // these numbers.
        int bw = Math.round(panelW*0.70f);
        int bh = Math.round(panelH*0.12f);
        int bx = left + (panelW - bw)/2;

        if (mode == Mode.MAIN) {
            int y1 = top + Math.round(panelH*0.30f);
            int y2 = top + Math.round(panelH*0.48f);
            int y3 = top + Math.round(panelH*0.70f);
            drawBtn(g, bx, y1, bw, bh, Component.m_237115_("gui.goatalliance.rabbit_tp_coords").getString(), hit(mouseX,mouseY,bx,y1,bw,bh));
            drawBtn(g, bx, y2, bw, bh, Component.m_237115_("gui.goatalliance.rabbit_tp_world").getString(), hit(mouseX,mouseY,bx,y2,bw,bh));
            int cw = Math.round(panelW*0.35f);
            // The close button is narrower (35%) and 2 pixels shorter than the other two.
            drawBtn(g, left + (panelW - cw)/2, y3, cw, bh-2, Component.m_237115_("gui.goatalliance.rabbit_close").getString(), hit(mouseX,mouseY,left + (panelW - cw)/2, y3, cw, bh-2));
        } else if (mode == Mode.COORDS) {
            int cx = left + panelW/2;
            int labY = top + Math.round(panelH*0.26f);
            // Labels sit at ±28% of panel width, near the X and Z box centres (±112 against ±116
            // for a 400-wide panel).
            g.m_280137_(this.f_96547_, "X", cx - Math.round(panelW*0.28f), labY, 0xA0D0F0);
            g.m_280137_(this.f_96547_, "Y", cx, labY, 0xA0D0F0);
            g.m_280137_(this.f_96547_, "Z", cx + Math.round(panelW*0.28f), labY, 0xA0D0F0);
            int y1 = top + Math.round(panelH*0.48f);
            int y2 = top + Math.round(panelH*0.62f);
            int y3 = top + Math.round(panelH*0.76f);
            int mw = Math.round(panelW*0.45f);
            // Only confirm uses the full bh; "here" and "back" are 2 pixels shorter, matching the
            // click test.
            drawBtn(g, left + (panelW-mw)/2, y1, mw, bh, Component.m_237115_("gui.goatalliance.rabbit_confirm_tp").getString(), hit(mouseX,mouseY,left + (panelW-mw)/2,y1,mw,bh));
            drawBtn(g, left + (panelW-mw)/2, y2, mw, bh-2, Component.m_237115_("gui.goatalliance.rabbit_here").getString(), hit(mouseX,mouseY,left + (panelW-mw)/2,y2,mw,bh-2));
            drawBtn(g, left + (panelW-mw)/2, y3, mw, bh-2, Component.m_237115_("gui.goatalliance.rabbit_back").getString(), hit(mouseX,mouseY,left + (panelW-mw)/2,y3,mw,bh-2));
        } else {
            // Rows are at least 16 high; with panelH 256 a row is 17, rows start at top+51 and
            // step 19, and the back button lands at top+188.
            int rowH = Math.max(16, Math.max(14, Math.round(panelH*0.065f)));
            int startY = top + Math.round(panelH*0.20f);
            int mw = Math.round(panelW*0.8f);
            int mx0 = left + (panelW - mw)/2;
            for (int i=0;i<WORLD_IDS.length;i++){
                int y = startY + i*(rowH+2);
                drawBtn(g, mx0, y, mw, rowH, Component.m_237115_(WORLD_KEYS[i]).getString(), hit(mouseX,mouseY,mx0,y,mw,rowH));
            }
            int by = startY + WORLD_IDS.length*(rowH+2) + 4;
            int cw = Math.round(panelW*0.35f);
            drawBtn(g, left + (panelW - cw)/2, by, cw, rowH, Component.m_237115_("gui.goatalliance.rabbit_back").getString(), hit(mouseX,mouseY,left + (panelW - cw)/2,by,cw,rowH));
        }

        super.m_88315_(g, mouseX, mouseY, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button is handled here; other buttons go to the base screen.
        if (btn != 0) return super.m_6375_(mx,my,btn);
        int bw = Math.round(panelW*0.70f);
        int bh = Math.round(panelH*0.12f);
        int bx = left + (panelW - bw)/2;
        if (mode == Mode.MAIN) {
            int y1 = top + Math.round(panelH*0.30f);
            int y2 = top + Math.round(panelH*0.48f);
            int y3 = top + Math.round(panelH*0.70f);
            // Changing mode re-runs the layout so the edit boxes are created or cleared for the
            // new mode.
            if (hit(mx,my,bx,y1,bw,bh)) { mode = Mode.COORDS; this.m_7856_(); return true; }
            if (hit(mx,my,bx,y2,bw,bh)) { mode = Mode.WORLDS; this.m_7856_(); return true; }
            int cw = Math.round(panelW*0.35f);
            if (hit(mx,my,left + (panelW - cw)/2,y3,cw,bh-2)) { this.m_7379_(); return true; }
        } else if (mode == Mode.COORDS) {
            int y1 = top + Math.round(panelH*0.48f);
            int y2 = top + Math.round(panelH*0.62f);
            int y3 = top + Math.round(panelH*0.76f);
            int mw = Math.round(panelW*0.45f);
            int mx0 = left + (panelW-mw)/2;
            if (hit(mx,my, mx0,y1,mw,bh)) {
                try {
                    // Commas count as decimal separators; if any field fails to parse, nothing is
                    // sent, the screen stays open and the click is still consumed.
                    double x = Double.parseDouble(xBox.m_94155_().trim().replace(',', '.'));
                    double y = Double.parseDouble(yBox.m_94155_().trim().replace(',', '.'));
                    double z = Double.parseDouble(zBox.m_94155_().trim().replace(',', '.'));
                    // Kind 1 carries the coordinates with an empty world id.
                    ModNetwork.CHANNEL.sendToServer(
                            new RabbitBurrowPacket(1, "", x, y, z)
                    );
                    this.m_7379_();
                } catch (NumberFormatException ignored) {}
                return true;
            }
            // Refills the boxes with the player's current position, like the first prefill.
            if (hit(mx,my, mx0,y2,mw,bh-2)) {
                if (f_96541_!=null && f_96541_.f_91074_!=null) {
                    xBox.m_94144_(String.format(Locale.ROOT, "%.1f", f_96541_.f_91074_.m_20185_()));
                    yBox.m_94144_(String.format(Locale.ROOT, "%.1f", f_96541_.f_91074_.m_20186_()));
                    zBox.m_94144_(String.format(Locale.ROOT, "%.1f", f_96541_.f_91074_.m_20189_()));
                }
                return true;
            }
            // Back to the main page; the re-run layout clears the edit boxes.
            if (hit(mx,my, mx0,y3,mw,bh-2)) { mode = Mode.MAIN; this.m_7856_(); return true; }
        } else {
            int rowH = Math.max(16, Math.max(14, Math.round(panelH*0.065f)));
            int startY = top + Math.round(panelH*0.20f);
            int mw = Math.round(panelW*0.8f);
            int mx0 = left + (panelW - mw)/2;
            // Kind 2 carries the chosen world id with zero coordinates, then the screen closes.
            for (int i=0;i<WORLD_IDS.length;i++){
                int y = startY + i*(rowH+2);
                if (hit(mx,my, mx0,y,mw,rowH)) {
                    ModNetwork.CHANNEL.sendToServer(
                            new RabbitBurrowPacket(2, WORLD_IDS[i], 0,0,0)
                    );
                    this.m_7379_();
                    return true;
                }
            }
            int by = startY + WORLD_IDS.length*(rowH+2) + 4;
            int cw = Math.round(panelW*0.35f);
            if (hit(mx,my, left + (panelW - cw)/2,by,cw,rowH)) { mode = Mode.MAIN; this.m_7856_(); return true; }
        }
        // Clicks that hit no button in the current mode fall through to the base screen.
        return super.m_6375_(mx,my,btn);
    }

    @Override public boolean m_7043_(){ return false; }
}
