/*
 * Shows the portal entries carried by a HorsePortalListPacket in a panel scaled to the window. The
 * panel has a name box, three coordinate boxes, two hand-drawn buttons and a scrollable list.
 * m_7856_ fixes left, top, panelW and panelH. m_88315_, m_6375_ and m_6050_ rebuild the same
 * button and row rectangles from those values, so what is drawn is what gets clicked. Clicks send
 * a HorsePortalPacket with mode 1 (name plus parsed coordinates), 2 (an entry id, then the screen
 * closes) or 3 (an entry id, screen stays open). setEntries swaps the list in while the screen is
 * open.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.HorsePortalListPacket;
import com.garnerio.goat.network.HorsePortalPacket;
import com.garnerio.goat.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Horse portal GUI. The panel is scaled down to fit the window. Saved portals
 * are listed below the input row; clicking a name sends it to the server and
 * closes the screen, the red X deletes it.
 */
public class HorsePortalScreen extends Screen {

    /**
     * Drawn stretched to the scaled panel size, so the texture's own pixel size plays no part in
     * placement.
     */
    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/horse_menu.png");

    /**
     * TEX_W and TEX_H only set the panel's aspect ratio and its largest size; the panel is never
     * drawn bigger than 400 by 256.
     */
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;
    /**
     * Upper bound on rows drawn; the panel height can cut this lower, as the scroll handler works
     * out.
     */
    private static final int VISIBLE = 6;
    /**
     * Row pitch; each row's box is ROW_H - 2 tall, which leaves a 2 px gap between rows.
     */
    private static final int ROW_H = 18;

    /**
     * Never null: the constructor and setEntries both swap null for an empty list.
     */
    private List<HorsePortalListPacket.Entry> entries;
    private EditBox nameBox;
    private EditBox xBox;
    private EditBox yBox;
    private EditBox zBox;
    /**
     * Index into entries of the first row shown, not a pixel offset.
     */
    private int scroll = 0;

    /**
     * Set in m_7856_ and read by drawing, clicks and scrolling, so those give wrong hit areas
     * until m_7856_ has run.
     */
    private int left;
    private int top;
    private int panelW;
    private int panelH;

    public HorsePortalScreen(List<HorsePortalListPacket.Entry> entries) {
        super(Component.m_237115_("gui.goatalliance.horse_portals"));
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public void setEntries(List<HorsePortalListPacket.Entry> newEntries) {
        // scroll is kept, but pulled back onto the last entry when the new list ends before it, so
        // a shortened list never shows blank.
        this.entries = newEntries != null ? newEntries : new ArrayList<>();
        scroll = Math.min(scroll, Math.max(0, this.entries.size() - 1));
    }

    @Override
    protected void m_7856_() {
        m_169413_();

        // Each dimension keeps a 20 px margin per side, but never drops below 160 by 120, so a
        // very small window can clip the panel.
        int maxW = Math.max(160, this.f_96543_ - 40);
        int maxH = Math.max(120, this.f_96544_ - 40);
        // The smaller ratio keeps the aspect. For a 320x240 window: maxW 280, maxH 200, ratios 0.7
        // and 0.78, scale 0.7, panel 280 by round(179.2)=179. For a 480x300 window the scale is
        // 1.016, capped to 1.0 on the next line.
        float scale = Math.min((float) maxW / TEX_W, (float) maxH / TEX_H);
        scale = Math.min(scale, 1.0f);
        panelW = Math.round(TEX_W * scale);
        panelH = Math.round(TEX_H * scale);
        left = (this.f_96543_ - panelW) / 2;
        top = (this.f_96544_ - panelH) / 2;

        // At a 400 px panel, pad is 16; below 250 px the 10 px floor wins.
        int pad = Math.max(10, Math.round(panelW * 0.04f));
        int rowY = top + Math.round(panelH * 0.14f);
        // At 400 px wide: name box 112, each coordinate box 56, with 4 px gaps between them.
        int nameW = Math.round(panelW * 0.28f);
        int coordW = Math.round(panelW * 0.14f);
        int gap = 4;
        nameBox = new EditBox(this.f_96547_, left + pad, rowY, nameW, 16,
                Component.m_237115_("gui.goatalliance.horse_name"));
        nameBox.m_94199_(32);
        nameBox.m_257771_(Component.m_237115_("gui.goatalliance.horse_name"));
        nameBox.m_94182_(true);
        nameBox.m_94202_(0xF0E0D0);
        m_142416_(nameBox);

        int cx = left + pad + nameW + gap;
        xBox = new EditBox(this.f_96547_, cx, rowY, coordW, 16, Component.m_237113_("X"));
        yBox = new EditBox(this.f_96547_, cx + coordW + gap, rowY, coordW, 16, Component.m_237113_("Y"));
        zBox = new EditBox(this.f_96547_, cx + (coordW + gap) * 2, rowY, coordW, 16, Component.m_237113_("Z"));
        for (EditBox b : new EditBox[]{xBox, yBox, zBox}) {
            b.m_94199_(12);
            b.m_94202_(0xF0E0D0);
            m_142416_(b);
        }
        // Prefills the player's position with one decimal in Locale.ROOT, so the text always uses
        // '.' and parses back cleanly when added.
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            xBox.m_94144_(String.format(Locale.ROOT, "%.1f", this.f_96541_.f_91074_.m_20185_()));
            yBox.m_94144_(String.format(Locale.ROOT, "%.1f", this.f_96541_.f_91074_.m_20186_()));
            zBox.m_94144_(String.format(Locale.ROOT, "%.1f", this.f_96541_.f_91074_.m_20189_()));
        }
    }

    /**
     * Shared by drawing, clicking and scrolling so the list rows sit at the same height in all
     * three.
     */
    private int listTop() { return top + Math.round(panelH * 0.32f); }
    private int btnRowY() { return top + Math.round(panelH * 0.22f); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0, 0, panelW, panelH, panelW, panelH);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + Math.round(panelH * 0.05f), 0xFFE8D0);
        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.horse_subtitle").getString(),
                this.f_96543_ / 2, top + Math.round(panelH * 0.10f), 0xD0A080);

        // These four values must stay equal to the ones in m_6375_, or the hover highlight and the
        // clickable area drift apart.
        int by = btnRowY();
        int bw = Math.round(panelW * 0.22f);
        int bx1 = left + Math.round(panelW * 0.08f);
        int bx2 = bx1 + bw + 8;
        boolean hHere = mx >= bx1 && mx < bx1 + bw && my >= by && my < by + 16;
        boolean hAdd  = mx >= bx2 && mx < bx2 + bw && my >= by && my < by + 16;
        g.m_280509_(bx1, by, bx1 + bw, by + 16, hHere ? 0xAAFFFFFF : 0x66000000);
        g.m_280509_(bx2, by, bx2 + bw, by + 16, hAdd  ? 0xAAFFFFFF : 0x66000000);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.horse_here").getString(),
                bx1 + bw / 2, by + 4, 0xFFE8D0);
        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.horse_add").getString(),
                bx2 + bw / 2, by + 4, 0xFFE8D0);

        int pad = Math.max(10, Math.round(panelW * 0.04f));
        int lx = left + pad;
        // Leaves 44 px on the right: the 40 px delete box plus a 4 px gap, so a row body and its X
        // never overlap.
        int lw = panelW - pad * 2 - 44;
        int ly = listTop();
        // Rows end at 90% of the panel height; the footer text sits below this line.
        int bottom = top + panelH - Math.round(panelH * 0.10f);
        if (entries.isEmpty()) {
            g.m_280137_(this.f_96547_,
                    Component.m_237115_("gui.goatalliance.horse_empty").getString(),
                    this.f_96543_ / 2, top + panelH / 2 + 10, 0xC09070);
        } else {
            for (int i = 0; i < VISIBLE; i++) {
                int idx = scroll + i;
                if (idx >= entries.size()) break;
                HorsePortalListPacket.Entry e = entries.get(idx);
                int y = ly + i * ROW_H;
                // A row that would cross bottom stops the loop, so a short panel shows fewer than
                // VISIBLE rows.
                if (y + ROW_H > bottom) break;
                boolean h = mx >= lx && mx < lx + lw && my >= y && my < y + ROW_H - 2;
                g.m_280509_(lx, y, lx + lw, y + ROW_H - 2, h ? 0xAAFFFFFF : 0x55000000);
                g.m_280509_(lx, y, lx + 3, y + ROW_H - 2, 0xFFC07050);
                String name = e.name != null ? e.name : "?";
                // Names wider than lw - 100 are cut to lw - 108 plus an ellipsis, which keeps them
                // clear of the coordinates drawn 90 px from the row's right end.
                if (this.f_96547_.m_92895_(name) > lw - 100) name = this.f_96547_.m_92834_(name, lw - 108) + "…";
                g.m_280056_(this.f_96547_, name, lx + 6, y + 4, 0xFFE8D0, false);
                g.m_280056_(this.f_96547_, String.format("%.0f %.0f %.0f", e.x, e.y, e.z),
                        lx + lw - 90, y + 4, 0xC0A080, false);

                // Delete (red X)
                int dx = left + panelW - pad - 40;
                boolean dh = mx >= dx && mx < dx + 40 && my >= y && my < y + ROW_H - 2;
                g.m_280509_(dx, y, dx + 40, y + ROW_H - 2, dh ? 0xCCAA3333 : 0x88552222);
                g.m_280137_(this.f_96547_, "✕", dx + 20, y + 4, 0xFFFFAAAA);
            }
        }

        g.m_280137_(this.f_96547_, Component.m_237115_("gui.goatalliance.horse_footer").getString(),
                this.f_96543_ / 2, top + panelH - Math.round(panelH * 0.06f), 0xC09070);

        // The superclass call comes last so the added edit boxes paint over the panel background.
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Only the left button is handled here; others go straight to the superclass.
        if (btn != 0) return super.m_6375_(mx, my, btn);

        int by = btnRowY();
        int bw = Math.round(panelW * 0.22f);
        int bx1 = left + Math.round(panelW * 0.08f);
        int bx2 = bx1 + bw + 8;
        // The first button refills the coordinate boxes from the player position and sends
        // nothing.
        if (mx >= bx1 && mx < bx1 + bw && my >= by && my < by + 16) {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                xBox.m_94144_(String.format(Locale.ROOT, "%.1f", this.f_96541_.f_91074_.m_20185_()));
                yBox.m_94144_(String.format(Locale.ROOT, "%.1f", this.f_96541_.f_91074_.m_20186_()));
                zBox.m_94144_(String.format(Locale.ROOT, "%.1f", this.f_96541_.f_91074_.m_20189_()));
            }
            return true;
        }
        if (mx >= bx2 && mx < bx2 + bw && my >= by && my < by + 16) {
            try {
                // A comma is turned into a point, so "1,5" reads as 1.5. Any box that fails to
                // parse throws, which is caught below: nothing is sent and the typed name stays.
                double x = Double.parseDouble(xBox.m_94155_().trim().replace(',', '.'));
                double y = Double.parseDouble(yBox.m_94155_().trim().replace(',', '.'));
                double z = Double.parseDouble(zBox.m_94155_().trim().replace(',', '.'));
                // Mode 1 carries the name box text as typed, untrimmed, with the three
                // coordinates; the name box is cleared only after the send.
                ModNetwork.CHANNEL.sendToServer(new HorsePortalPacket(
                        1, nameBox.m_94155_(), x, y, z));
                nameBox.m_94144_("");
            } catch (Exception ignore) {}
            return true;
        }

        int pad = Math.max(10, Math.round(panelW * 0.04f));
        int lx = left + pad;
        int lw = panelW - pad * 2 - 44;
        int ly = listTop();
        int bottom = top + panelH - Math.round(panelH * 0.10f);
        // Walks the same rows as drawing, with the same bottom cut, so only visible rows react.
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scroll + i;
            if (idx >= entries.size()) break;
            HorsePortalListPacket.Entry e = entries.get(idx);
            int y = ly + i * ROW_H;
            if (y + ROW_H > bottom) break;
            int dx = left + panelW - pad - 40;
            if (mx >= dx && mx < dx + 40 && my >= y && my < y + ROW_H - 2) {
                // Mode 3 sends the entry's id with zero coordinates; the screen stays open for the
                // list that comes back.
                ModNetwork.CHANNEL.sendToServer(new HorsePortalPacket(
                        3, e.id, 0, 0, 0));
                return true;
            }
            if (mx >= lx && mx < lx + lw && my >= y && my < y + ROW_H - 2) {
                ModNetwork.CHANNEL.sendToServer(new HorsePortalPacket(
                        2, e.id, 0, 0, 0));
                // Mode 2 sends the entry's id and then closes the screen.
                this.m_7379_();
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Each wheel event moves exactly one row, whatever the size of delta. Positive delta
        // scrolls up. With 10 entries, scroll stays within 0 to 4 when all 6 rows fit, or 0 to 5
        // when the panel fits only 5.
        int fit = Math.min(VISIBLE, (top + panelH - Math.round(panelH * 0.10f) - listTop()) / ROW_H);
        int max = Math.max(0, entries.size() - fit);
        scroll = Math.max(0, Math.min(max, scroll - (int) Math.signum(delta)));
        return true;
    }

    @Override
    public boolean m_7043_() { return false; }
}
