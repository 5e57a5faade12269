/*
 * Shows the ring set as a scrollable grid with six icon cells per row. Left-clicking a cell sends
 * that ring's id to the server in a GimmiSelectPacket and closes the screen. m_7856_ rebuilds the
 * entries from RINGS and RING_COLOR, fits the panel to the screen and resets scroll. The draw
 * method and the click handler both repeat the same cell positions, bottom cut-off and row offset,
 * so these must stay identical for clicks to hit the cells that are drawn. The mouse wheel moves
 * one row at a time, up to maxScroll.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.GimmiSelectPacket;
import com.garnerio.goat.network.ModNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Gimmi ring token selector. Each row of the ring set lists a ring id, its lang key and its
 * candidate token item ids; the first id that resolves supplies the icon.
 */
public class GimmiRingScreen extends Screen {

    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/gimmi_menu.png");
    /**
     * Native size of the background; the panel scales down from this size and never scales up.
     */
    private static final int TEX_W = 310;
    private static final int TEX_H = 332;
    private static final int COLS = 6;
    /**
     * Each grid cell takes 32 pixels, and its drawn square uses 30 of them, leaving a 2-pixel
     * gutter.
     */
    private static final int SLOT = 32;
    private static final int ICON = 16;
    /**
     * RINGS has 23 rows, which fill (23+5)/6 = 4 grid rows, so maxScroll is 0 and no scroll bar
     * shows.
     */
    private static final int VISIBLE_ROWS = 6;

    /** { ringId, lang key, tokenItemId(s)... } */
    private static final String[][] RINGS = {
            {"goat", "gui.goatalliance.gimmi.goat", "goatalliance:goat_alliance"},
            {"pig", "gui.goatalliance.gimmi.pig", "goatalliance:pig_alliance"},
            {"rooster", "gui.goatalliance.gimmi.rooster", "goatalliance:rooster_alliance"},
            {"dog", "gui.goatalliance.gimmi.dog", "goatalliance:dog_alliance"},
            {"dragon", "gui.goatalliance.gimmi.dragon", "goatalliance:dragon_alliance"},
            {"peacock", "gui.goatalliance.gimmi.peacock", "goatalliance:peacock_alliance", "nastyas_miracle_stones_mod:peacock_miracle"},
            {"tiger", "gui.goatalliance.gimmi.tiger", "goatalliance:tiger_alliance"},
            {"snake", "gui.goatalliance.gimmi.snake", "goatalliance:snake_alliance", "nastyas_miracle_stones_mod:snake_miracle"},
            {"horse", "gui.goatalliance.gimmi.horse", "goatalliance:horse_alliance"},
            {"mouse", "gui.goatalliance.gimmi.mouse", "goatalliance:mouse_alliance"},
            {"bull", "gui.goatalliance.gimmi.bull", "goatalliance:bull_alliance", "goatalliance:ox_alliance"},
            {"toad", "gui.goatalliance.gimmi.toad", "goatalliance:toad_alliance", "nastyas_miracle_stones_mod:toad_miracle"},
            {"spider", "gui.goatalliance.gimmi.spider", "goatalliance:spider_alliance", "nastyas_miracle_stones_mod:spider_miracle"},
            {"rabbit", "gui.goatalliance.gimmi.rabbit", "goatalliance:rabbit_alliance"},
            {"monkey", "gui.goatalliance.gimmi.monkey", "goatalliance:monkey_alliance"},
            {"creation", "gui.goatalliance.gimmi.creation", "illiasringaddon:creation_alliance", "illiasringaddon:ladybug_alliance", "nastyas_miracle_stones_mod:ladybug_miracle"},
            {"destruction", "gui.goatalliance.gimmi.destruction", "illiasringaddon:destruction_alliance", "illiasringaddon:cat_alliance", "nastyas_miracle_stones_mod:cat_miracle"},
            {"illusion", "gui.goatalliance.gimmi.illusion", "illiasringaddon:illusion_alliance", "illiasringaddon:fox_alliance", "nastyas_miracle_stones_mod:fox_miracle"},
            {"transmission", "gui.goatalliance.gimmi.transmission", "illiasringaddon:transmission_alliance", "illiasringaddon:butterfly_alliance", "nastyas_miracle_stones_mod:butterfly_miracle"},
            {"action", "gui.goatalliance.gimmi.action", "illiasringaddon:action_alliance", "illiasringaddon:bee_alliance", "nastyas_miracle_stones_mod:bee_miracle"},
            {"protection", "gui.goatalliance.gimmi.protection", "illiasringaddon:protection_alliance", "illiasringaddon:turtle_alliance", "nastyas_miracle_stones_mod:turtle_miracle"},
            {"wolf", "gui.goatalliance.gimmi.wolf", "illiasringaddon:wolf_alliance", "nastyas_miracle_stones_mod:wolf_miracle"},
            {"spirit", "gui.goatalliance.gimmi.spirit", "illiasringaddon:spirit_alliance", "nastyas_miracle_stones_mod:spirit_miracle"},
    };

    /**
     * Keyed by ring id, which is column 0 of RINGS. An id with no entry falls back to COL_GIMMI in
     * m_7856_.
     */
    private static final Map<String, Integer> RING_COLOR = new HashMap<>();
    static {
        // The first fifteen ring ids take colors from AllianceGui; the remaining eight use literal
        // RGB values below.
        RING_COLOR.put("goat", AllianceGui.COL_GOAT);
        RING_COLOR.put("pig", AllianceGui.COL_PIG);
        RING_COLOR.put("rooster", AllianceGui.COL_ROOSTER);
        RING_COLOR.put("dog", AllianceGui.COL_DOG);
        RING_COLOR.put("dragon", AllianceGui.COL_DRAGON);
        RING_COLOR.put("peacock", AllianceGui.COL_PEACOCK);
        RING_COLOR.put("tiger", AllianceGui.COL_TIGER);
        RING_COLOR.put("snake", AllianceGui.COL_SNAKE);
        RING_COLOR.put("horse", AllianceGui.COL_HORSE);
        RING_COLOR.put("mouse", AllianceGui.COL_MOUSE);
        RING_COLOR.put("bull", AllianceGui.COL_BULL);
        RING_COLOR.put("toad", AllianceGui.COL_TOAD);
        RING_COLOR.put("spider", AllianceGui.COL_SPIDER);
        RING_COLOR.put("rabbit", AllianceGui.COL_RABBIT);
        RING_COLOR.put("monkey", AllianceGui.COL_MONKEY);
        RING_COLOR.put("creation", 0xE8C547);
        RING_COLOR.put("illusion", 0xC070E0);
        RING_COLOR.put("destruction", 0x303030);
        RING_COLOR.put("transmission", 0x8866AA);
        RING_COLOR.put("action", 0xE0A020);
        RING_COLOR.put("wolf", 0x708090);
        RING_COLOR.put("spirit", 0x60D0E0);
        RING_COLOR.put("protection", 0x40A060);
    }

    /**
     * Holds everything one cell needs, resolved once per m_7856_ call, so drawing needs no
     * registry lookups.
     */
    private static class Entry {
        final String id;
        final ItemStack icon;
        final Component name;
        final int color;

        Entry(String id, ItemStack icon, Component name, int color) {
            this.id = id;
            this.icon = icon;
            this.name = name;
            this.color = color;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * Counts grid rows, not entries: the first entry shown has index scroll*COLS.
     */
    private int scroll = 0;

    // fitted geometry (computed in init)
    private int left, top, panelW, panelH, gridLeft, gridTop;

    public GimmiRingScreen() {
        super(Component.m_237115_("gui.goatalliance.gimmi_title"));
    }

    @Override
    protected void m_7856_() {
        // Cleared first because m_7856_ can run more than once, and appending again would
        // duplicate every ring.
        entries.clear();
        for (String[] r : RINGS) {
            int color = RING_COLOR.getOrDefault(r[0], AllianceGui.COL_GIMMI);
            // icon is the first candidate that actually resolves
            String[] toks = new String[r.length - 2];
            System.arraycopy(r, 2, toks, 0, toks.length);
            entries.add(new Entry(r[0], resolveIcon(toks), Component.m_237115_(r[1]), color));
        }

        // On a 300x250 screen maxW is 260 and maxH is 210, and the scale is min(0.839, 0.633) =
        // 0.633, giving a 196x210 panel.
        int maxW = Math.max(160, this.f_96543_ - 40);
        int maxH = Math.max(140, this.f_96544_ - 40);
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        // Capped at 1, so on a large screen the texture stays at its native 310x332.
        scale = Math.min(scale, 1.0f);
        panelW = Math.round(TEX_W * scale);
        panelH = Math.round(TEX_H * scale);
        left = (this.f_96543_ - panelW) / 2;
        top = (this.f_96544_ - panelH) / 2;

        // The grid is fixed at 6*32 = 192 pixels and does not scale with the panel; on the
        // 196-wide example it leaves 2 pixels on each side.
        int gridW = COLS * SLOT;
        gridLeft = left + (panelW - gridW) / 2;
        // The grid starts 14% of the way down, below the title at 4% and the subtitle at 9%.
        gridTop = top + Math.round(panelH * 0.14f);
        scroll = 0;
    }

    /**
     * Tries each id in order and returns a stack of the first one that resolves to an item other
     * than Items.f_41852_ in either registry. Null or empty ids are skipped. If no id resolves, it
     * returns a stack of Items.f_42587_, so every ring still gets an icon.
     */
    private ItemStack resolveIcon(String... candidateIds) {
        for (String id : candidateIds) {
            if (id == null || id.isEmpty()) continue;
            Item it = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            // If the Forge registry misses, the same id is looked up again in
            // BuiltInRegistries.f_257033_.
            if (it == null || it == Items.f_41852_) it = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
            if (it != null && it != Items.f_41852_) return new ItemStack(it);
        }
        return new ItemStack(Items.f_42587_);
    }

    /**
     * Counts the rows beyond the six that are visible: 23 entries make 4 rows and a result of 0,
     * while 40 entries make 7 rows and a result of 1.
     */
    private int maxScroll() {
        int rows = (entries.size() + COLS - 1) / COLS;
        return Math.max(0, rows - VISIBLE_ROWS);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0.0F, 0.0F, panelW, panelH, panelW, panelH);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2,
                top + Math.round(panelH * 0.04f), 0xF0E0FF);
        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.gimmi.subtitle").getString(),
                this.f_96543_ / 2, top + Math.round(panelH * 0.09f), 0xC0A0E0);

        Component hover = null;
        // Cells whose bottom edge passes 90% of the panel height are skipped. On the 210-high
        // example the limit is top+189 and gridTop is top+29, so rows 0 to 4 fit and row 5 is
        // dropped.
        int bottomLimit = top + panelH - Math.round(panelH * 0.10f);

        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // The row offset from scroll is added to the index; break ends a row at the list
                // end, and every later row breaks at once as well.
                int idx = (scroll + row) * COLS + col;
                if (idx >= entries.size()) break;
                Entry e = entries.get(idx);
                int x = gridLeft + col * SLOT;
                int y = gridTop + row * SLOT;
                // Uses continue, so a row below the limit is skipped cell by cell; the click
                // handler applies the same test.
                if (y + SLOT > bottomLimit) continue;

                // The hover area is the 30-pixel drawn square, the same box m_6375_ tests.
                boolean hovered = mouseX >= x && mouseX < x + SLOT - 2 && mouseY >= y && mouseY < y + SLOT - 2;
                // Sets full alpha, so the RGB colors from RING_COLOR draw opaque whatever their
                // top byte holds.
                int accent = 0xFF000000 | (e.color & 0xFFFFFF);
                int fill = hovered ? 0xAAFFFFFF : 0x55000000;

                g.m_280509_(x, y, x + SLOT - 2, y + SLOT - 2, fill);
                // Four 2-pixel strips along the top, bottom, left and right edges make the colored
                // border, and a hovered cell gets an extra 1-pixel line just inside the top.
                g.m_280509_(x, y, x + SLOT - 2, y + 2, accent);
                g.m_280509_(x, y + SLOT - 4, x + SLOT - 2, y + SLOT - 2, accent);
                g.m_280509_(x, y, x + 2, y + SLOT - 2, accent);
                g.m_280509_(x + SLOT - 4, y, x + SLOT - 2, y + SLOT - 2, accent);
                if (hovered) g.m_280509_(x + 2, y + 2, x + SLOT - 4, y + 3, accent);

                // Centers the 16-pixel icon in the 30-pixel square at an offset of (30-16)/2 = 7.
                int ix = x + (SLOT - 2 - ICON) / 2;
                int iy = y + (SLOT - 2 - ICON) / 2;
                g.m_280480_(e.icon, ix, iy);
                g.m_280370_(this.f_96547_, e.icon, ix, iy);

                // Keeps the name of the hovered cell so its tooltip is drawn after every cell.
                if (hovered) hover = e.name;
            }
        }

        if (maxScroll() > 0) {
            int barX = left + panelW - Math.round(panelW * 0.05f);
            int barY = gridTop;
            int barH = Math.min(VISIBLE_ROWS * SLOT, bottomLimit - gridTop);
            g.m_280509_(barX, barY, barX + 4, barY + barH, 0x66000000);
            // ratio runs from 0 to 1 as scroll goes from 0 to maxScroll; maxScroll is above 0
            // inside this branch, so the division is defined.
            float ratio = (float) scroll / maxScroll();
            // The thumb shrinks as scroll positions grow but stays at least 12 high; with barH 160
            // and maxScroll 1 it is 80 high and moves between barY and barY+80.
            int thumbH = Math.max(12, barH / (maxScroll() + 1));
            int thumbY = barY + (int) ((barH - thumbH) * ratio);
            g.m_280509_(barX, thumbY, barX + 4, thumbY + thumbH, 0xFFCC66FF);
        }

        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.gimmi.hint").getString(),
                this.f_96543_ / 2, top + panelH - Math.round(panelH * 0.05f), 0xC0A0E0);

        if (hover != null) g.m_280557_(this.f_96547_, hover, mouseX, mouseY);

        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button selects a ring; other buttons, and clicks outside every cell, go to
        // the superclass.
        if (button == 0) {
            int bottomLimit = top + panelH - Math.round(panelH * 0.10f);
            for (int row = 0; row < VISIBLE_ROWS; row++) {
                for (int col = 0; col < COLS; col++) {
                    int idx = (scroll + row) * COLS + col;
                    if (idx >= entries.size()) break;
                    int x = gridLeft + col * SLOT;
                    int y = gridTop + row * SLOT;
                    // Same cut-off as in the draw method, so a dropped row cannot be clicked.
                    if (y + SLOT > bottomLimit) continue;
                    if (mouseX >= x && mouseX < x + SLOT - 2 && mouseY >= y && mouseY < y + SLOT - 2) {
                        // Sends the ring id from column 0 of RINGS, not any token item id.
                        ModNetwork.CHANNEL.sendToServer(new GimmiSelectPacket(entries.get(idx).id));
                        this.m_7379_();
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Drawing reads scroll directly, so unlike FoodCreateScreen no rebuild follows; a delta of
        // zero or below moves down one row, clamped to maxScroll.
        if (delta > 0) scroll = Math.max(0, scroll - 1);
        else scroll = Math.min(maxScroll(), scroll + 1);
        return true;
    }

    @Override
    public boolean m_7043_() { return false; }
}
