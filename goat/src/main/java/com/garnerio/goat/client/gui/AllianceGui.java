package com.garnerio.goat.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Shared GUI drawing helpers for the alliance screens: outlined panels, titles,
 * button faces, slots, list rows and a vertical scrollbar.
 *
 * Colours are the ARGB ints Minecraft's GuiGraphics fill expects.
 */
public final class AllianceGui {

    /** Default accent colour. */
    public static final int ACCENT = 0xFFE8C547;
    /** Primary label text. */
    public static final int TEXT = 0xFFF0E6C8;
    /** Secondary / muted text. */
    public static final int TEXT_DIM = 0xFF9A9080;
    /** Title text. */
    public static final int TEXT_TITLE = 0xFFFFE9A0;

    /** Default slot / row fill. */
    public static final int SLOT = 0xFF1A1F2E;
    /** Hover fill. */
    public static final int SLOT_HOVER = 0xFF2A3550;
    /** Selected fill. */
    public static final int SLOT_SEL = 0xFF3D4A6E;

    // Per-power list colours (RGB).
    public static final int COL_GOAT     = 0x00C8C8C8;
    public static final int COL_PIG      = 0x00FF99CC;
    public static final int COL_ROOSTER = 0x00E07020;
    public static final int COL_DOG      = 0x00FFAA55;
    public static final int COL_DRAGON   = 0x008B0000;
    public static final int COL_PEACOCK  = 0x003366FF;
    public static final int COL_TIGER    = 0x00E060A0;
    public static final int COL_SNAKE    = 0x004AA8C8;
    public static final int COL_HORSE    = 0x00C07050;
    public static final int COL_MOUSE    = 0x009A9A9A;
    public static final int COL_BULL     = 0x001A3A8C;
    public static final int COL_GIMMI    = 0x00CC66FF;
    public static final int COL_TOAD     = 0x0055CC55;
    public static final int COL_SPIDER   = 0x00AA44DD;
    public static final int COL_RABBIT   = 0x00E8E0F0;
    public static final int COL_MONKEY   = 0x00FFCC33;

    private AllianceGui() {}

    /** Backdrop + outlined panel frame. */
    public static void panel(GuiGraphics g, int x, int y, int w, int h) {
        panel(g, x, y, w, h, ACCENT);
    }

    public static void panel(GuiGraphics g, int x, int y, int w, int h, int accentRgb) {
        // Forces full opacity whatever alpha the caller passed in the accent.
        int frame = 0xFF000000 | (accentRgb & 0x00FFFFFF);
        // darken returns RGB with no alpha, so opacity is added back here.
        int frameDim = 0xFF000000 | darken(accentRgb, 0.45f);
        int inner = 0xF010121A;
        int innerTop = 0xF0181C28;
        // Outer dim halo.
        g.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, 0x88000000);
        // 1px accent border.
        g.m_280509_(x, y, x + w, y + h, frame);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, frameDim);
        // Panel body with a subtle top-light gradient feel (two fills).
        g.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, inner);
        // A 3-pixel band at the top in a lighter shade over the body fill.
        g.m_280509_(x + 2, y + 2, x + w - 2, y + 5, innerTop);
        // Thin bottom accent hairline.
        g.m_280509_(x + 8, y + h - 4, x + w - 8, y + h - 3, 0x55000000 | (accentRgb & 0x00FFFFFF));
    }

    /** Centered panel title with default accent underline. */
    public static void title(GuiGraphics g, Font font, Component title, int cx, int y) {
        title(g, font, title, cx, y, ACCENT);
    }

    /** Centered panel title with an explicit accent for the underline. */
    public static void title(GuiGraphics g, Font font, Component title, int cx, int y, int accentRgb) {
        String s = title.getString();
        g.m_280137_(font, s, cx, y, TEXT_TITLE);
        // The underline runs 4 pixels past each end of the text, so it is the title width plus 8.
        g.m_280509_(cx - font.m_92895_(s) / 2 - 4, y + 10, cx + font.m_92895_(s) / 2 + 4, y + 11,
               0x66000000 | (accentRgb & 0x00FFFFFF));
    }

    /** Centered footer / hint line. */
    public static void footer(GuiGraphics g, Font font, Component text, int cx, int y) {
        g.m_280137_(font, text.getString(), cx, y, TEXT_DIM);
    }

    /** Outlined button face with a centred label. */
    public static void button(GuiGraphics g, Font font, int x, int y, int w, int h,
                              String label, boolean hover, int accentRgb) {
        int base = hover ? SLOT_HOVER : SLOT;
        int edge = 0xFF000000 | (accentRgb & 0x00FFFFFF);
        g.m_280509_(x, y, x + w, y + h, edge);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, base);
        if (hover) {
            g.m_280509_(x + 1, y + 1, x + w - 1, y + 3, 0x44000000 | (accentRgb & 0x00FFFFFF));
        }
        if (label != null && !label.isEmpty()) {
            // Centres 8-pixel text vertically: for h = 20 the label starts 6 pixels down.
            g.m_280137_(font, label, x + w / 2, y + (h - 8) / 2, TEXT);
        }
    }

    /** Flat slot background for inventory-style grids. */
    public static void slot(GuiGraphics g, int x, int y, int w, int h, boolean hover, boolean selected) {
        slot(g, x, y, w, h, hover, selected, ACCENT);
    }

    public static void slot(GuiGraphics g, int x, int y, int w, int h, boolean hover, boolean selected, int accentRgb) {
        // Selection takes priority over hover.
        int fill = selected ? SLOT_SEL : (hover ? SLOT_HOVER : SLOT);
        int edge = 0xFF000000 | (accentRgb & 0x00FFFFFF);
        g.m_280509_(x, y, x + w, y + h, edge);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, fill);
        if (selected) g.m_280509_(x + 1, y + 1, x + w - 1, y + 3, 0x88000000 | (accentRgb & 0x00FFFFFF));
    }

    /** A row band for a scrollable list (hover + selected). */
    public static void listRow(GuiGraphics g, Font font, int x, int y, int w, int h,
                               String label, boolean hover, boolean selected) {
        int fill = selected ? SLOT_SEL : (hover ? SLOT_HOVER : SLOT);
        g.m_280509_(x, y, x + w, y + h, fill);
        g.m_280056_(font, label, x + 6, y + (h - 8) / 2, TEXT, false);
    }

    /** Vertical scrollbar: dark track + proportional thumb. visibleRows/maxScroll drive thumb size. */
    public static void scrollbar(GuiGraphics g, int x, int y, int trackH,
                                 int scroll, int maxScroll, int visibleRows, int accentRgb) {
        int track = 0xFF0A0C12;
        g.m_280509_(x, y, x + 6, y + trackH, track);
        g.m_280509_(x + 1, y + 1, x + 5, y + trackH - 1, SLOT);
        // A zero or negative maxScroll also avoids dividing by zero in the thumb maths below.
        if (maxScroll <= 0) {
            // Nothing to scroll: full-height muted thumb.
            g.m_280509_(x + 1, y + 1, x + 5, y + trackH - 1, SLOT_SEL);
            return;
        }
        // Thumb height scales with the visible share, never under 12: trackH 100, 5 visible rows,
        // maxScroll 15 gives 500 / 20 = 25.
        int thumbH = Math.max(12, (trackH * Math.max(1, visibleRows)) / (Math.max(1, visibleRows) + maxScroll));
        // Travel is at least 1; for the example above it is 100 - 25 - 2 = 73.
        int travel = Math.max(1, (trackH - thumbH - 2));
        // Float division keeps small scroll steps moving the thumb; scroll 15 of 15 places it at y
        // + 1 + 73.
        int thumbY = y + 1 + (int) ((float) scroll / Math.max(1, maxScroll) * travel);
        int accent = 0xFF000000 | (accentRgb & 0x00FFFFFF);
        g.m_280509_(x + 1, thumbY, x + 5, thumbY + thumbH, SLOT_HOVER);
        g.m_280509_(x + 1, thumbY, x + 5, thumbY + 2, accent);
    }

    /**
     * Scales each channel and truncates, dropping alpha: ACCENT at 0.45 gives 232→104, 197→88,
     * 71→31, i.e. 0x68581F.
     */
    private static int darken(int rgb, float amt) {
        int r = (int) (((rgb >> 16) & 0xFF) * amt);
        int gr = (int) (((rgb >> 8) & 0xFF) * amt);
        int b = (int) ((rgb & 0xFF) * amt);
        return (r << 16) | (gr << 8) | b;
    }
}
