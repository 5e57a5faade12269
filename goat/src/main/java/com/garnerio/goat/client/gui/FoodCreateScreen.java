/*
 * Offers a page of up to eight buttons, one per registered item for which m_41473_ returns
 * non-null, sorted by display name without regard to case. Clicking a button sends that item's
 * registry id to the server in a FoodCreatePacket and closes the screen. The arrow buttons move a
 * full page and the mouse wheel moves one entry. Both then rerun m_7856_, which rebuilds every
 * button for the current scroll. The panel size is computed the same way in m_7856_ and in the
 * draw method, so the two formulas must stay identical.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.network.FoodCreatePacket;
import com.garnerio.goat.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class FoodCreateScreen extends Screen {

    private static final ResourceLocation BG =
            new ResourceLocation("goatalliance", "textures/gui/rooster_menu.png");

    private final List<Item> foods = new ArrayList<>();
    /**
     * Index of the first listed food: the arrow buttons change it by VISIBLE and the wheel changes
     * it by 1.
     */
    private int scroll = 0;
    private static final int VISIBLE = 8;

    public FoodCreateScreen() {
        super(Component.m_237115_("gui.goatalliance.food_create"));
        // The list is filled once, when the screen is built, so rebuilds on scroll reuse it and
        // never read the registry again.
        for (Item it : ForgeRegistries.ITEMS) {
            if (it.m_41473_() != null) foods.add(it);
        }
        foods.sort((a, b) -> a.m_41466_().getString().compareToIgnoreCase(b.m_41466_().getString()));
    }

    @Override
    protected void m_7856_() {
        // Runs first because this method reruns on every scroll and re-adds all buttons.
        m_169413_();

        // The panel is capped at 340x260 and otherwise leaves 20 pixels on each side; on a screen
        // 300 wide it is 260 wide.
        int panelW = Math.min(340, this.f_96543_ - 40);
        int panelH = Math.min(260, this.f_96544_ - 40);
        int left = (this.f_96543_ - panelW) / 2;
        int top = (this.f_96544_ - panelH) / 2;

        int btnW = panelW - 50;

        int startY = top + 32;
        // Shows entries scroll to scroll+7 and stops at the list end; with 20 foods and scroll 16
        // only four buttons appear.
        for (int i = 0; i < VISIBLE && (scroll + i) < foods.size(); i++) {
            Item it = foods.get(scroll + i);
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(it);
            // An item with no key is skipped but keeps its row position, leaving an empty row.
            if (key == null) continue;

            // The id string is captured here, so the click handler sends the value from the moment
            // the button was built.
            String id = key.toString();
            m_142416_(Button.m_253074_(it.m_41466_(), btn -> {
                ModNetwork.CHANNEL.sendToServer(new FoodCreatePacket(id));
                this.m_7379_();
            }).m_252987_(left + 16, startY + i * 24, btnW, 22).m_253136_());
        }

        int sideX = left + panelW - 28;
        if (scroll > 0) {
            m_142416_(Button.m_253074_(Component.m_237113_("▲"), btn -> {
                // Clamped at 0 because the wheel can leave scroll off a page boundary: from 3, one
                // page up gives 0.
                scroll = Math.max(0, scroll - VISIBLE);
                m_7856_();
            }).m_252987_(sideX, startY, 20, 20).m_253136_());
        }
        // Shown only while entries remain past this page: with 20 foods it appears at scroll 0 and
        // 8 but not at 16.
        if (scroll + VISIBLE < foods.size()) {
            m_142416_(Button.m_253074_(Component.m_237113_("▼"), btn -> {
                scroll = scroll + VISIBLE;
                m_7856_();
            }).m_252987_(sideX, startY + (VISIBLE - 1) * 24, 20, 20).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTicks) {
        m_280273_(gg);

        int panelW = Math.min(340, this.f_96543_ - 40);
        int panelH = Math.min(260, this.f_96544_ - 40);
        int left = (this.f_96543_ - panelW) / 2;
        int top = (this.f_96544_ - panelH) / 2;

        gg.m_280163_(BG, left, top, 0.0F, 0.0F, panelW, panelH, panelW, panelH);

        gg.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 10, 0x3A1800);

        super.m_88315_(gg, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel stops at size − 8 (12 for 20 foods, 0 for fewer than 8). From an
        // arrow-reached scroll of 16, a wheel step down keeps 16.
        if (delta > 0) scroll = Math.max(0, scroll - 1);
        else if (delta < 0) scroll = Math.min(Math.max(scroll, foods.size() - VISIBLE), scroll + 1);
        // Rebuilds the buttons so the page and the arrow buttons match the new scroll.
        m_7856_();
        return true;
    }
}
