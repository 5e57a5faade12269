/*
 * Draws the container screen for TrashCanMenu, using the vanilla dispenser container texture as
 * its background. The background is centred using f_97726_ and f_97727_. The render override calls
 * m_280273_ before the superclass draws the container, then calls m_280072_ with the pointer
 * afterwards.
 */
package com.garnerio.goat.client.gui;

import com.garnerio.goat.menu.TrashCanMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class TrashCanScreen extends AbstractContainerScreen<TrashCanMenu> {
    private static final ResourceLocation TEX = new ResourceLocation("minecraft", "textures/gui/container/dispenser.png");

    public TrashCanScreen(TrashCanMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partial, int mx, int my) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The texture region is taken from its top-left corner, at the same f_97726_ by f_97727_
        // size as the drawn box.
        g.m_280218_(TEX, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        this.m_280273_(g);
        super.m_88315_(g, mx, my, partial);
        this.m_280072_(g, mx, my);
    }
}
