package com.garnerio.goat.client.gui;

import com.garnerio.goat.menu.AllianceMakerMenu;
import com.garnerio.goat.network.AllianceMakerPagePacket;
import com.garnerio.goat.network.ModNetwork;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * GUI for the Alliance Maker.
 *
 * Page 0 is the create page, page 1 the upgrade page; each has its own background
 * texture. A button toggles between the pages via {@link AllianceMakerPagePacket},
 * and the create/upgrade progress is shown as a percentage above the panel.
 */
public class AllianceMakerScreen extends AbstractContainerScreen<AllianceMakerMenu> {

    private static final ResourceLocation TEX_PAGE1  = new ResourceLocation("goatalliance", "textures/gui/alliance_maker.png");
    private static final ResourceLocation TEX_PAGE2  = new ResourceLocation("goatalliance", "textures/gui/alliance_maker_page2.png");
    private static final ResourceLocation TEX_BTN    = new ResourceLocation("goatalliance", "textures/gui/alliance_maker_btn.png");
    private static final ResourceLocation TEX_BTN_HOVER = new ResourceLocation("goatalliance", "textures/gui/alliance_maker_btn_hover.png");

    private static final int BTN_W = 60;
    private static final int BTN_H = 20;

    /**
     * Starts at -1 so the first frame always refreshes the layout.
     */
    private int lastPage = -1;

    public AllianceMakerScreen(AllianceMakerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_  = 176;
        this.f_97727_ = 166;
        // With the 166 set just above, this is 72.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres within the 176 width: a title 60 pixels wide gives (176 - 60) / 2 = 58.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // labels are not drawn
    }

    private int btnX() { return f_97735_ + 14; }
    private int btnY() { return f_97736_  + 58; }

    private boolean isHoverBtn(int mouseX, int mouseY) {
        int bx = btnX(), by = btnY();
        // Half-open bounds: the 60×20 area includes its left and top edges but not the right and
        // bottom.
        return mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && isHoverBtn((int) mouseX, (int) mouseY)) {
            // Page 0 goes to 1 and any other page goes back to 0.
            int nextPage = f_97732_.getPage() == 0 ? 1 : 0;
            // Only the request is sent; the page here changes once the server syncs it back, and
            // the page check in the background draw then refreshes the layout.
            ModNetwork.CHANNEL.sendToServer(new AllianceMakerPagePacket(nextPage));
            // menu updates server-side; refresh happens on next frame when page differs
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Runs every frame, so a page change synced from the server is noticed within one frame.
        int page = f_97732_.getPage();

        // Detect synced page change and refresh the menu layout.
        if (page != lastPage) {
            lastPage = page;
            f_97732_.refreshLayout();
        }

        // Select background texture for current page.
        ResourceLocation tex = page == 0 ? TEX_PAGE1 : TEX_PAGE2;

        // Reset shader colour before drawing the background.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        g.m_280163_(tex, f_97735_, f_97736_, 0.0F, 0.0F, f_97726_, f_97727_, 176, 166);

        // Progress percentage HUD (shown above the panel when create/upgrade is running).
        int prog = f_97732_.getProgress(), max = f_97732_.getMaxProgress();
        // Drawn only while progress is running; the max check also keeps the division below from
        // dividing by zero.
        if (prog > 0 && max > 0) {
            // Multiplies as long so large progress values can't overflow int: 30 of 120 gives 25.
            int pct = (int) (prog * 100L / max);
            String label = page == 0
                    ? Component.m_237110_("gui.goatalliance.alliance_maker.creating", pct).getString()
                    : Component.m_237110_("gui.goatalliance.alliance_maker.upgrading", pct).getString();
            // Fallback if the translation leaves an unformatted {} placeholder.
            if (label.contains("{}")) label = (page == 0 ? "Creating... " : "Upgrading... ") + pct + "%";
            int tw = f_96547_.m_92895_(label);
            // The backdrop is 4 pixels wider than the label on each side and sits 14 to 2 pixels
            // above the panel.
            g.m_280509_(f_97735_ + (f_97726_ - tw) / 2 - 4, f_97736_ - 14,
                   f_97735_ + (f_97726_ + tw) / 2 + 4, f_97736_ - 2,
                   0xCC000000);
            g.m_280056_(f_96547_, label, f_97735_ + (f_97726_ - tw) / 2, f_97736_ - 12, 0x55FF55, false);
        }

        // Page toggle button (hover texture swap).
        boolean hover = isHoverBtn(mouseX, mouseY);
        g.m_280163_(hover ? TEX_BTN_HOVER : TEX_BTN, btnX(), btnY(), 0.0F, 0.0F, BTN_W, BTN_H, BTN_W, BTN_H);

        // Button label.
        String btnLabel = page == 0 ? "NEXT" : "LAST";
        int lw = f_96547_.m_92895_(btnLabel);
        g.m_280056_(f_96547_, btnLabel, btnX() + (BTN_W - lw) / 2, btnY() + 6, 0x202020, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        m_280072_(g, mouseX, mouseY);
    }
}
