/*
 * Lists each registered entity type that passes m_20654_ and whose key's m_135815_ value does not
 * contain "player", sorted case-insensitively. Picking one sends an ENTITY MorphPacket. The search
 * text can instead be sent as a PLAYER_NAME request, or a RESET can be sent, and each of these
 * sends is followed by m_7379_. The search box, arrow buttons and mouse wheel change shared state
 * (search text and scroll) and then call m_7856_ again, which rebuilds every widget. Because
 * refilter runs inside each rebuild, filtered and scroll always match the current text.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.MorphPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class MorphSelectScreen extends Screen {

    private static final ResourceLocation BG = new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");

    private EditBox input;
    /**
     * mobIds is the full sorted list, built once in the constructor. filtered is the current
     * matching view, and scroll is the index in filtered of the first button shown.
     */
    private final List<String> mobIds = new ArrayList<>();
    private List<String> filtered = new ArrayList<>();
    private int scroll = 0;
    private static final int VISIBLE = 7;

    public MorphSelectScreen() {
        super(Component.m_237115_("gui.goatalliance.morph"));
        for (EntityType<?> t : ForgeRegistries.ENTITY_TYPES) {
            if (!t.m_20654_()) continue;
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(t);
            if (key != null && !key.m_135815_().contains("player")) mobIds.add(key.toString());
        }
        mobIds.sort(String::compareToIgnoreCase);
        // Starts with every id visible, so the list is complete before the search box exists.
        filtered = new ArrayList<>(mobIds);
    }

    private void refilter() {
        String q = input != null ? input.m_94155_().trim().toLowerCase(Locale.ROOT) : "";
        filtered = new ArrayList<>();
        for (String id : mobIds) {
            if (q.isEmpty() || id.toLowerCase(Locale.ROOT).contains(q)) filtered.add(id);
        }
        // Clamps scroll so the last page stays full. For example, with 20 matches the largest
        // scroll is 20 - 7 = 13, and with fewer than 7 matches it is 0.
        if (scroll > Math.max(0, filtered.size() - VISIBLE)) scroll = Math.max(0, filtered.size() - VISIBLE);
    }

    @Override
    protected void m_7856_() {
        m_169413_();

        int panelW = Math.min(360, f_96543_ - 40);
        int panelH = Math.min(280, f_96544_ - 40);
        int left = (f_96543_ - panelW) / 2;
        int top = (f_96544_ - panelH) / 2;

        // The search box is recreated on every rebuild; carry its text and focus over
        String prev = input != null ? input.m_94155_() : "";
        boolean hadFocus = input != null && input.m_93696_();
        input = new EditBox(f_96547_, left + 16, top + 28, panelW - 32, 18, Component.m_237113_("search"));
        input.m_94199_(64);
        input.m_94144_(prev);
        // Any edit jumps back to the top and rebuilds, so the visible buttons follow the new
        // filter.
        input.m_94151_(s -> { scroll = 0; m_7856_(); });
        m_142416_(input);
        if (hadFocus) m_7522_(input);

        int half = (panelW - 40) / 2;
        m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.morph_by_name"), b -> {
            String n = input.m_94155_().trim();
            // Listed ids are full keys of the form namespace:path, so text containing ':' is never
            // sent as a player name. Empty text does nothing and leaves the screen open.
            if (!n.isEmpty() && !n.contains(":")) {
                ModNetwork.CHANNEL.sendToServer(new MorphPacket(MorphPacket.Mode.PLAYER_NAME, n));
                m_7379_();
            }
        }).m_252987_(left + 16, top + 50, half, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.goatalliance.morph_reset"), b -> {
            ModNetwork.CHANNEL.sendToServer(new MorphPacket(MorphPacket.Mode.RESET, ""));
            m_7379_();
        }).m_252987_(left + 24 + half, top + 50, half, 20).m_253136_());

        // Must run before the buttons are laid out, because it can lower scroll for the current
        // text.
        refilter();
        int startY = top + 80;
        int btnW = panelW - 50;
        // Stops early when fewer than VISIBLE entries remain after scroll. Each row is 22 pixels
        // apart.
        for (int i = 0; i < VISIBLE && scroll + i < filtered.size(); i++) {
            String id = filtered.get(scroll + i);
            m_142416_(Button.m_253074_(Component.m_237113_(id), b -> {
                ModNetwork.CHANNEL.sendToServer(new MorphPacket(MorphPacket.Mode.ENTITY, id));
                m_7379_();
            }).m_252987_(left + 16, startY + i * 22, btnW, 20).m_253136_());
        }
        // Scroll arrows
        int sideX = left + panelW - 28;
        if (scroll > 0) m_142416_(Button.m_253074_(Component.m_237113_("\u25B2"), b -> { scroll = Math.max(0, scroll - VISIBLE); m_7856_(); }).m_252987_(sideX, startY, 20, 20).m_253136_());
        // The down arrow sits 132 pixels (6 rows of 22) below startY, level with the seventh row.
        // A jump of VISIBLE can overshoot, and the rebuild's refilter clamps it. For example, with
        // 20 matches, scroll goes from 7 to 14, is clamped to 13, and entries 13 through 19 are
        // shown.
        if (scroll + VISIBLE < filtered.size()) m_142416_(Button.m_253074_(Component.m_237113_("\u25BC"), b -> { scroll += VISIBLE; m_7856_(); }).m_252987_(sideX, startY + 132, 20, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        int panelW = Math.min(360, f_96543_ - 40);
        int panelH = Math.min(280, f_96544_ - 40);
        int left = (f_96543_ - panelW) / 2;
        int top = (f_96544_ - panelH) / 2;
        g.m_280163_(BG, left, top, 0.0F, 0.0F, panelW, panelH, panelW, panelH);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, top + 10, 0x3A1800);
        super.m_88315_(g, mx, my, pt);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // The wheel moves one entry per notch: positive delta scrolls up, and anything else
        // scrolls down, within 0 and the same maximum refilter uses. Returning true marks the
        // event as handled.
        if (delta > 0) scroll = Math.max(0, scroll - 1);
        else scroll = Math.min(Math.max(0, filtered.size() - VISIBLE), scroll + 1);
        m_7856_();
        return true;
    }

    @Override public boolean m_7043_() { return false; }
}
