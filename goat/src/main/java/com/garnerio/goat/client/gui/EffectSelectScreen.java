/*
 * Lets the player pick a registered mob effect from a searchable, scrollable icon grid, or one of
 * twenty preset abilities, and sends the choice to the server. m_7856_ builds the sorted effect
 * list and the layout fields. onSearch, registered on the search box, narrows filtered and resets
 * scroll. m_88315_ and m_6375_ both derive grid cells and ability buttons from the same layout
 * fields, so a layout change must be made in both. An effect click sends ApplyEffectPacket with
 * the id, duration and level from the two number boxes; an ability click sends CustomAbilityPacket
 * with the ability id.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ApplyEffectPacket;
import com.garnerio.goat.network.CustomAbilityPacket;
import com.garnerio.goat.network.ModNetwork;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EffectSelectScreen extends Screen {

    private static final int ACCENT = AllianceGui.COL_ROOSTER;
    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");
    private static final int TEX_W = 400;
    private static final int TEX_H = 256;

    /**
     * Each grid cell takes ICON + GAP = 25 pixels, so the 11x3 grid is 11*25-3 = 272 wide and 72
     * high, and one scroll step moves one row of 11 effects.
     */
    private static final int ICON = 22;
    private static final int GAP  = 3;
    private static final int COLS = 11;
    private static final int ROWS = 3;

    /**
     * Ability buttons sit 5 per row, 70x14, 4 apart across. Rows step by AB_H + 3 = 17 pixels, so
     * the 20 entries fill 4 rows.
     */
    private static final int AB_COLS = 5;
    private static final int AB_W = 70;
    private static final int AB_H = 14;
    private static final int AB_GAP = 4;

    private EditBox search;
    private EditBox durationBox;
    private EditBox amplifierBox;

    /**
     * allEffects is the full sorted list from m_7856_. filtered is the subset that is drawn and
     * clicked, and scroll counts the whole rows of it hidden above the grid.
     */
    private List<MobEffect> allEffects = new ArrayList<>();
    private List<MobEffect> filtered   = new ArrayList<>();
    private int scroll = 0;

    private int panelX, panelY, panelW, panelH;
    private int gridX, gridY;

    private MobEffect hoveredEffect = null;
    private int hoveredAbility = -1;

    /**
     * Array order fixes each button's place in the grid. The id string is both the translation key
     * suffix and the value sent in CustomAbilityPacket.
     */
    private static final Ability[] ABILITIES = {
        new Ability("flight",       0xFF2A6A6A),
        new Ability("nofall",       0xFF2A5A3A),
        new Ability("tp_forward",   0xFF2A5A2A),
        new Ability("tp_up",        0xFF2A5A4A),
        new Ability("heal",         0xFF6A2A2A),
        new Ability("feed",         0xFF6A4A1A),
        new Ability("clear",        0xFF5A2A5A),
        new Ability("speed_burst",  0xFF5A5A1A),
        new Ability("invis",        0xFF3A3A3A),
        new Ability("night_vision", 0xFF2A2A6A),
        new Ability("fire_res",     0xFF6A3A10),
        new Ability("water_breath", 0xFF1A4A4A),
        new Ability("strength",     0xFF6A1A1A),
        new Ability("resistance",   0xFF3A3A6A),
        new Ability("regeneration", 0xFF6A2A4A),
        new Ability("levitation",   0xFF4A3A5A),
        new Ability("slow_falling", 0xFF3A4A3A),
        new Ability("conduit",      0xFF1A5A4A),
        new Ability("dolphin",      0xFF1A4A6A),
        new Ability("absorb",       0xFF5A4A1A),
    };

    private static class Ability {
        final String id;
        final int color;
        Ability(String id, int color) { this.id = id; this.color = color; }
        String title() { return Component.m_237115_("gui.goatalliance.ability." + id).getString(); }
        String desc()  { return Component.m_237115_("gui.goatalliance.ability." + id + ".desc").getString(); }
    }

    public EffectSelectScreen() {
        super(Component.m_237115_("gui.goatalliance.effect_select"));
    }

    @Override
    protected void m_7856_() {
        // Sorted by catOrder (beneficial, neutral, harmful), then by display name ignoring case;
        // filtering keeps this order.
        allEffects = BuiltInRegistries.f_256974_.m_123024_()
                .filter(e -> e != null)
                .sorted((a, b) -> {
                    int ca = catOrder(a.m_19483_());
                    int cb = catOrder(b.m_19483_());
                    if (ca != cb) return ca - cb;
                    return a.m_19482_().getString()
                            .compareToIgnoreCase(b.m_19482_().getString());
                })
                .collect(Collectors.toList());
        filtered = new ArrayList<>(allEffects);

        // Scales the texture to fit inside a 12-pixel margin, capped at 1.25. For 640x360: scale
        // min(1.54, 1.31) is capped to 1.25, giving a 500x320 panel at x 70, y 20, and a grid at x
        // 70 + max(8, 110) = 180, y 84.
        int maxW = Math.max(200, this.f_96543_ - 24);
        int maxH = Math.max(140, this.f_96544_ - 24);
        float scale = Math.min(maxW / (float) TEX_W, maxH / (float) TEX_H);
        scale = Math.min(scale, 1.25f);
        panelW = Math.round(TEX_W * scale);
        panelH = Math.round(TEX_H * scale);
        panelX = (this.f_96543_ - panelW) / 2;
        panelY = Math.max(4, (this.f_96544_ - panelH) / 2);

        int gridW = COLS * (ICON + GAP) - GAP;
        int gridH = ROWS * (ICON + GAP) - GAP;
        gridX = panelX + Math.max(8, (panelW - gridW) / 2 - 4);
        gridY = panelY + Math.round(panelH * 0.20f);

        this.m_169413_();

        // toolY is 52 in the 640x360 layout. The duration box at panelX+panelW-140 and the level
        // box at -74 line up with the sec and lvl labels drawn in m_88315_.
        int toolY = panelY + Math.max(20, Math.round(panelH * 0.10f));
        search = new EditBox(this.f_96547_, panelX + 12, toolY,
                panelW - 160, 18, Component.m_237113_("Search"));
        search.m_94199_(64);
        search.m_257771_(Component.m_237115_("gui.goatalliance.search"));
        search.m_94151_(this::onSearch);
        m_142416_(search);
        m_264313_(search);

        durationBox = new EditBox(this.f_96547_, panelX + panelW - 140, toolY, 56, 18,
                Component.m_237113_("sec"));
        // Defaults of 60 seconds and level 0 match the fallbacks parseInt uses when the text is
        // not a number.
        durationBox.m_94144_("60");
        durationBox.m_94199_(5);
        m_142416_(durationBox);

        amplifierBox = new EditBox(this.f_96547_, panelX + panelW - 74, toolY, 50, 18,
                Component.m_237113_("lvl"));
        amplifierBox.m_94144_("0");
        amplifierBox.m_94199_(3);
        m_142416_(amplifierBox);
    }

    private int catOrder(MobEffectCategory c) {
        return switch (c) {
            case BENEFICIAL -> 0;
            case NEUTRAL    -> 1;
            case HARMFUL    -> 2;
        };
    }

    /**
     * Matches the lowercased, trimmed query against both the display name and the registry id
     * path, so a fragment of either finds an effect. Scroll resets to 0 because the old offset may
     * exceed the new list.
     */
    private void onSearch(String text) {
        String q = text.toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) {
            filtered = new ArrayList<>(allEffects);
        } else {
            filtered = allEffects.stream().filter(e -> {
                ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(e);
                String name = e.m_19482_().getString().toLowerCase(Locale.ROOT);
                String path = id != null ? id.m_135815_().toLowerCase(Locale.ROOT) : "";
                return name.contains(q) || path.contains(q);
            }).collect(Collectors.toList());
        }
        scroll = 0;
    }

    private int maxScroll() {
        // Row count rounds up: 33 effects give 3 rows and maxScroll 0, while 34 give 4 rows and
        // maxScroll 1.
        int totalRows = (filtered.size() + COLS - 1) / COLS;
        return Math.max(0, totalRows - ROWS);
    }

    private int gridW() { return COLS * (ICON + GAP) - GAP; }
    private int gridH() { return ROWS * (ICON + GAP) - GAP; }

    private int abilitiesStartY() {
        // Abilities start 14 pixels below the grid or at 55% of the panel height, whichever is
        // lower. In the 640x360 layout that is max(170, 196) = 196.
        int afterGrid = gridY + gridH() + 14;
        int preferred = panelY + Math.round(panelH * 0.55f);
        return Math.max(afterGrid, preferred);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);

        g.m_280163_(BG, panelX, panelY, 0.0f, 0.0f, panelW, panelH, panelW, panelH);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2,
                panelY + Math.round(panelH * 0.03f), 0x4A3000);

        int labY = panelY + Math.max(12, Math.round(panelH * 0.05f));
        g.m_280137_(this.f_96547_, "sec", panelX + panelW - 140 + 28, labY, 0x6A4010);
        g.m_280137_(this.f_96547_, "lvl", panelX + panelW - 74 + 25,  labY, 0x6A4010);

        int gw = gridW(), gh = gridH();
        // The outer backdrop extends 10 pixels past the grid so it also covers the scrollbar
        // column at gridX + gw + 4.
        g.m_280509_(gridX - 3, gridY - 3, gridX + gw + 10, gridY + gh + 3, 0x66000000);
        g.m_280509_(gridX - 2, gridY - 2, gridX + gw + 2, gridY + gh + 2, 0x44000000);

        // Cleared every frame so the tooltip reflects only what is under the cursor now.
        hoveredEffect = null;

        MobEffectTextureManager texManager = Minecraft.m_91087_().m_91306_();
        // First visible index: with scroll 2, slot 0 shows filtered[22]. The loop stops early on a
        // partial last page.
        int startIdx = scroll * COLS;

        for (int i = 0; i < COLS * ROWS; i++) {
            int idx = startIdx + i;
            if (idx >= filtered.size()) break;
            int col = i % COLS;
            int row = i / COLS;
            int x = gridX + col * (ICON + GAP);
            int y = gridY + row * (ICON + GAP);
            MobEffect effect = filtered.get(idx);

            boolean hover = mx >= x && mx < x + ICON && my >= y && my < y + ICON;
            if (hover) hoveredEffect = effect;

            int bg = switch (effect.m_19483_()) {
                case BENEFICIAL -> hover ? 0xFF2A5A2A : 0xFF1A3A1A;
                case HARMFUL    -> hover ? 0xFF5A2A2A : 0xFF3A1A1A;
                default         -> hover ? 0xFF3A3A5A : 0xFF22223A;
            };

            g.m_280509_(x, y, x + ICON, y + ICON, bg);

            if (hover) {
                int border = 0xFFE07020;
                g.m_280509_(x, y, x + ICON, y + 1, border);
                g.m_280509_(x, y + ICON - 1, x + ICON, y + ICON, border);
                g.m_280509_(x, y, x + 1, y + ICON, border);
                g.m_280509_(x + ICON - 1, y, x + ICON, y + ICON, border);
            }

            TextureAtlasSprite sprite = texManager.m_118732_(effect);
            RenderSystem.enableBlend();
            // The icon is 18x18, inset 2 pixels inside the 22-pixel cell.
            g.m_280159_(x + 2, y + 2, 0, 18, 18, sprite);
        }

        AllianceGui.scrollbar(g, gridX + gw + 4, gridY, gh, scroll, maxScroll(), 3, ACCENT);

        int abY = abilitiesStartY();
        g.m_280056_(this.f_96547_, "\u2726 " + Component.m_237115_("gui.goatalliance.abilities").getString(),
                panelX + 14, abY - 12, 0x5A3000, false);

        hoveredAbility = -1;
        // 5*74-4 = 366 pixels, centred; for a 500-wide panel the block starts 67 pixels in.
        int abBlockW = AB_COLS * (AB_W + AB_GAP) - AB_GAP;
        int abLeft = panelX + (panelW - abBlockW) / 2;

        for (int i = 0; i < ABILITIES.length; i++) {
            int col = i % AB_COLS;
            int row = i / AB_COLS;
            int x = abLeft + col * (AB_W + AB_GAP);
            int y = abY + row * (AB_H + 3);
            Ability ab = ABILITIES[i];

            boolean hover = mx >= x && mx < x + AB_W && my >= y && my < y + AB_H;
            if (hover) hoveredAbility = i;

            // On hover each colour channel gains 35, e.g. 0xFF2A6A6A becomes 0xFF4D8D8D.
            int bg = hover ? brighten(ab.color, 35) : ab.color;
            g.m_280509_(x, y, x + AB_W, y + AB_H, 0xFF0A0C12);
            g.m_280509_(x + 1, y + 1, x + AB_W - 1, y + AB_H - 1, bg);
            if (hover) {
                int border = 0xFFE07020;
                g.m_280509_(x, y, x + AB_W, y + 1, border);
                g.m_280509_(x, y + AB_H - 1, x + AB_W, y + AB_H, border);
            }

            String t = ab.title();
            // Titles wider than 64 pixels are cut to 60 pixels and given an ellipsis, keeping them
            // inside the 70-pixel button.
            if (this.f_96547_.m_92895_(t) > AB_W - 6) t = this.f_96547_.m_92834_(t, AB_W - 10) + "\u2026";
            g.m_280137_(this.f_96547_, t, x + AB_W / 2, y + 4, 0xFFF0E6C8);
        }

        g.m_280137_(this.f_96547_,
                Component.m_237115_("gui.goatalliance.effect_footer").getString(),
                this.f_96543_ / 2, panelY + panelH - Math.round(panelH * 0.05f), 0x6A4010);

        // An effect tooltip takes precedence; an ability tooltip shows only when no effect is
        // hovered.
        if (hoveredEffect != null) {
            g.m_280666_(this.f_96547_, buildEffectTooltip(hoveredEffect), mx, my);
        } else if (hoveredAbility >= 0) {
            Ability ab = ABILITIES[hoveredAbility];
            g.m_280666_(this.f_96547_, List.of(
                    Component.m_237113_("\u00A7e" + ab.title()),
                    Component.m_237113_("\u00A77" + ab.desc())
            ), mx, my);
        }

        super.m_88315_(g, mx, my, pt);
    }

    private List<Component> buildEffectTooltip(MobEffect effect) {
        List<Component> tip = new ArrayList<>();
        String color = switch (effect.m_19483_()) {
            case BENEFICIAL -> "\u00A7a";
            case HARMFUL    -> "\u00A7c";
            default         -> "\u00A7b";
        };
        tip.add(Component.m_237113_(color + "\u00A7l" + effect.m_19482_().getString()));
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(effect);
        if (id != null) tip.add(Component.m_237113_("\u00A78" + id));
        // Reads the boxes live, so the tooltip follows what is typed, and unparsable text falls
        // back to 60 and 0. Levels are shown one-based: amplifier 0 adds nothing and amplifier 1
        // shows II. From amplifier 10 up, toRoman returns plain digits.
        int sec = parseInt(durationBox.m_94155_(), 60);
        int amp = parseInt(amplifierBox.m_94155_(), 0);
        String ampStr = amp > 0 ? " " + toRoman(amp + 1) : "";
        tip.add(Component.m_237110_("gui.goatalliance.effect_duration", sec)
                .m_7220_(Component.m_237113_(ampStr)));
        tip.add(Component.m_237115_("gui.goatalliance.effect_click"));
        return tip;
    }

    private static String toRoman(int n) {
        String[] r = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        // Covers 0 to 10; any other value comes back as its decimal string.
        return n >= 0 && n < r.length ? r[n] : String.valueOf(n);
    }

    private static int parseInt(String s, int def) {
        // Any exception from trimming or parsing yields def, so blank or non-numeric text never
        // throws.
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    private static int brighten(int argb, int amount) {
        // Alpha is kept; red, green and blue each gain amount and are capped at 255.
        int a = (argb >> 24) & 0xFF;
        int r = Math.min(255, ((argb >> 16) & 0xFF) + amount);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + amount);
        int b = Math.min(255, (argb & 0xFF) + amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int brightenRgb(int rgb, float add) {
        int r = Math.min(255, (int) (((rgb >> 16) & 0xFF) + 255 * add));
        int g = Math.min(255, (int) (((rgb >> 8) & 0xFF) + 255 * add));
        int b = Math.min(255, (int) ((rgb & 0xFF) + 255 * add));
        return (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            int gw = gridW(), gh = gridH();
            if (mx >= gridX && mx < gridX + gw && my >= gridY && my < gridY + gh) {
                // Integer division by the 25-pixel stride, so the 3-pixel gap after an icon still
                // counts as that icon's cell: offset 23 gives column 0. The index adds the
                // scrolled rows, e.g. scroll 1, row 2, col 4 gives 37.
                int col = (int) ((mx - gridX) / (ICON + GAP));
                int row = (int) ((my - gridY) / (ICON + GAP));
                if (col >= 0 && col < COLS && row >= 0 && row < ROWS) {
                    int idx = scroll * COLS + row * COLS + col;
                    if (idx >= 0 && idx < filtered.size()) {
                        applyEffect(filtered.get(idx));
                        return true;
                    }
                }
            }
            // Ability hit boxes repeat the layout math of m_88315_. A match sends the ability id;
            // neither an ability nor an effect click closes the screen.
            int abStartY = abilitiesStartY();
            int abBlockW = AB_COLS * (AB_W + AB_GAP) - AB_GAP;
            int abLeft = panelX + (panelW - abBlockW) / 2;
            for (int i = 0; i < ABILITIES.length; i++) {
                int col = i % AB_COLS, row = i / AB_COLS;
                int x = abLeft + col * (AB_W + AB_GAP);
                int y = abStartY + row * (AB_H + 3);
                if (mx >= x && mx < x + AB_W && my >= y && my < y + AB_H) {
                    ModNetwork.CHANNEL.sendToServer(new CustomAbilityPacket(ABILITIES[i].id));
                    return true;
                }
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    private void applyEffect(MobEffect effect) {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(effect);
        // An effect with no registry id is skipped and nothing is sent.
        if (id == null) return;
        // Before sending, duration is bounded to 1..3600 seconds and amplifier to 0..255: a
        // duration of 0 becomes 1, and a level of -5 becomes 0.
        int durationSec = Mth.m_14045_(parseInt(durationBox.m_94155_(), 60), 1, 3600);
        int amp = Mth.m_14045_(parseInt(amplifierBox.m_94155_(), 0), 0, 255);
        ModNetwork.CHANNEL.sendToServer(new ApplyEffectPacket(id, durationSec, amp));
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int max = maxScroll();
        // Moves one row per wheel event whatever the size of delta, and a positive delta scrolls
        // toward the top. With nothing to scroll, the event goes to the superclass.
        if (max > 0) { scroll = Mth.m_14045_(scroll - (int) Math.signum(delta), 0, max); return true; }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7043_() { return false; }
}
