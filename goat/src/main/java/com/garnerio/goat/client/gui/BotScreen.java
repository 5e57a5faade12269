/*
 * Container screen for BotMenu that draws one 256x256 texture at the screen's left and top
 * offsets. It leaves the foreground layer empty and pushes the standard labels off-screen, so only
 * the texture and the base class's slot rendering show.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.menu.BotMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Текстурная панель бота: рисуем bot_gui.png по центру экрана. */
public class BotScreen extends AbstractContainerScreen<BotMenu> {

    private static final ResourceLocation TEX = new ResourceLocation("goatalliance", "textures/gui/bot_gui.png");

    public BotScreen(BotMenu menu, Inventory inv, Component title) {
        // Passes an empty title instead of the one given, so no title text is drawn.
        super(menu, inv, Component.m_237119_());
        // A 256x256 size, matching the texture drawn below at 1:1.
        this.f_97726_ = 256;
        this.f_97727_ = 256;
        // Прячем стандартные подписи — наша текстура заменяет их.
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
        // Draws the whole texture unscaled at the offsets held by the base class.
        g.m_280163_(TEX, this.f_97735_, this.f_97736_, 0, 0, 256, 256, 256, 256);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // пусто — наша текстура содержит всё что нужно
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTicks);
        // Called after super, so what it draws sits over the panel and its slots.
        this.m_280072_(g, mouseX, mouseY);
    }
}
