/*
 * Shows every item from the game's registry in the "minecraft" namespace, minus spawn eggs, as a
 * searchable 18 by 9 icon grid. Clicking an icon sends its registry id in a SpawnItemPacket and
 * closes the screen. m_7856_ builds `all` and resets `filtered` to a copy of it. filter rebuilds
 * `filtered` from the search text and resets scroll. Drawing and clicking both walk the grid from
 * index scroll * COLS with the same slot maths, so the icon under the cursor is the one sent.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.SpawnItemPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;

public class ItemSelectScreen extends Screen {

    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/goat_menu.png");

    /**
     * The panel is a fixed 400 by 256, drawn 1:1 and centred; it does not scale with the window.
     */
    private static final int TEX_W = 400, TEX_H = 256;
    private static final int PANEL_W = 400, PANEL_H = 256;
    /**
     * Pitch of 20 px for a 16 px icon. 18 columns take 360 px, leaving a 20 px margin each side in
     * the 400 px panel.
     */
    private static final int SLOT = 20;
    private static final int COLS = 18, ROWS = 9;

    private EditBox search;

    /**
     * filtered is always a separate list built from all, so narrowing it never changes all.
     */
    private List<Item> all = new ArrayList<>();
    private List<Item> filtered = new ArrayList<>();
    /**
     * Counts rows, not items: the first item shown is scroll * COLS.
     */
    private int scroll = 0;

    private int left, top;

    public ItemSelectScreen() {
        super(Component.m_237115_("gui.goatalliance.genesis_title"));
    }

    @Override
    protected void m_7856_() {
        // Vanilla items only — skip anything defined by another mod.
        all = BuiltInRegistries.f_257033_.m_123024_()
                .filter(i -> i != Items.f_41852_)
                .filter(i -> {
                    // Keeps only ids whose namespace is "minecraft"; an item with no id is
                    // dropped.
                    ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(i);
                    if (id == null || !"minecraft".equals(id.m_135827_())) return false;
                    // Skip every spawn-egg variant too.
                    if (i instanceof SpawnEggItem) return false;
                    String path = id.m_135815_();
                    // Also drops any id path containing "spawn_egg" even when the item isn't a
                    // SpawnEggItem.
                    if (path.endsWith("_spawn_egg") || path.contains("spawn_egg")) return false;
                    return true;
                })
                .collect(Collectors.toList());
        filtered = new ArrayList<>(all);
        left = (this.f_96543_ - PANEL_W) / 2;
        top = (this.f_96544_ - PANEL_H) / 2;

        int searchX = left + 16;
        int searchY = top + 28;
        int searchW = PANEL_W - 32;

        search = new EditBox(this.f_96547_, searchX, searchY, searchW, 14,
                Component.m_237115_("gui.goatalliance.search"));
        search.m_94199_(64);
        search.m_94182_(false);
        search.m_94202_(0xE8E8E8);
        search.m_94205_(0xA0A0A0);
        // filter is handed to the search box as a String consumer; it is the only place filtered
        // gets narrowed.
        search.m_94151_(this::filter);
        search.m_93692_(true);
        m_7787_(search);
        m_264313_(search);
    }

    private void filter(String text) {
        // Matching ignores case and checks the display name or the id path. For example, "stone"
        // matches the path "cobblestone" whatever the name reads.
        String q = text.toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) {
            filtered = new ArrayList<>(all);
        } else {
            filtered = all.stream().filter(i -> {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(i);
                String name = i.m_41466_().getString().toLowerCase(Locale.ROOT);
                // With no id, only the display name can match.
                String path = id != null ? id.m_135815_() : "";
                return name.contains(q) || path.contains(q);
            }).collect(Collectors.toList());
        }
        // Scrolling goes back to the top so a shorter result list is never shown from past its
        // end.
        scroll = 0;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280163_(BG, left, top, 0, 0, PANEL_W, PANEL_H, TEX_W, TEX_H);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 10, 0xD8D8D8);

        // A dark fill with 1 px lines on all four sides frames the search box by hand.
        g.m_280509_(left + 14, top + 26, left + PANEL_W - 14, top + 44, 0xCC0A0A0A);
        g.m_280509_(left + 14, top + 26, left + PANEL_W - 14, top + 27, 0xFF505050);
        g.m_280509_(left + 14, top + 43, left + PANEL_W - 14, top + 44, 0xFF505050);
        g.m_280509_(left + 14, top + 26, left + 15, top + 44, 0xFF505050);
        g.m_280509_(left + PANEL_W - 15, top + 26, left + PANEL_W - 14, top + 44, 0xFF505050);
        search.m_88315_(g, mx, my, pt);

        int gridW = COLS * SLOT;
        int gridLeft = left + (PANEL_W - gridW) / 2;
        int startY = top + 50;

        // With scroll 2 the top-left slot shows item 36.
        int start = scroll * COLS;
        ItemStack hover = null;
        for (int i = 0; i < COLS * ROWS; i++) {
            int idx = start + i;
            if (idx >= filtered.size()) break;
            // Slot i sits at column i % COLS and row i / COLS; for i = 19 that is column 1, row 1,
            // 20 px right and 20 px down of the grid origin.
            int x = gridLeft + (i % COLS) * SLOT;
            int y = startY + (i / COLS) * SLOT;
            g.m_280509_(x - 1, y - 1, x + 17, y + 17, 0x55000000);
            ItemStack st = new ItemStack(filtered.get(idx));
            g.m_280480_(st, x, y);
            g.m_280370_(this.f_96547_, st, x, y);
            if (mx >= x && mx < x + 16 && my >= y && my < y + 16) {
                g.m_280509_(x - 1, y - 1, x + 17, y + 17, 0x88FFFFFF);
                hover = st;
            }
        }

        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.item_select_hint").getString(),
                this.f_96543_ / 2, top + PANEL_H - 14, 0x909090);

        // The tooltip is drawn after the whole grid so later slots don't cover it.
        if (hover != null) g.m_280153_(this.f_96547_, hover, mx, my);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // The search box sees every click first; only clicks it doesn't take reach the grid.
        if (search.m_6375_(mx, my, btn)) return true;
        if (btn == 0) {
            int gridW = COLS * SLOT;
            int gridLeft = left + (PANEL_W - gridW) / 2;
            int startY = top + 50;
            int start = scroll * COLS;
            for (int i = 0; i < COLS * ROWS; i++) {
                int idx = start + i;
                if (idx >= filtered.size()) break;
                int x = gridLeft + (i % COLS) * SLOT;
                int y = startY + (i / COLS) * SLOT;
                if (mx >= x && mx < x + 16 && my >= y && my < y + 16) {
                    ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(filtered.get(idx));
                    ModNetwork.CHANNEL.sendToServer(new SpawnItemPacket(id));
                    this.m_7379_();
                    return true;
                }
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Rows needed, rounded up: 170 items give ceil(170/18) = 10 rows, so max is 10 - 9 = 1.
        int total = (int) Math.ceil(filtered.size() / (double) COLS);
        int max = Math.max(0, total - ROWS);
        // Positive delta scrolls up one row; anything else, zero included, scrolls down one,
        // clamped to max.
        if (delta > 0) scroll = Math.max(0, scroll - 1);
        else scroll = Math.min(max, scroll + 1);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int modifiers) {
        // While search.m_94204_() is true, every key but Escape (256) is taken as handled and never
        // reaches the superclass; Escape goes on so it still closes the screen.
        if (search.m_7933_(key, scan, modifiers) || (search.m_94204_() && key != 256)) return true;
        return super.m_7933_(key, scan, modifiers);
    }

    @Override
    public boolean m_5534_(char code, int modifiers) {
        // Typed characters go to the search box first, which is what narrows the grid.
        if (search.m_5534_(code, modifiers)) return true;
        return super.m_5534_(code, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; }
}
