// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen over a container menu; background, slots and labels are recorded.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** titleLabelX, titleLabelY */
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    /** inventoryLabelX, inventoryLabelY */
    protected int f_97730_ = 8;
    protected int f_97731_;
    /** leftPos, topPos */
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    /** renderLabels: title and inventory title */
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        g.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** render: background, widgets, slots, labels */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        for (int i = 0; i < f_97732_.f_38839_.size(); i++) {
            ItemStack stack = f_97732_.f_38839_.get(i).m_7993_();
            if (!stack.m_41619_()) {
                // Slots become text lines with the item id and count here; Minecraft draws item
                // icons at each slot's position.
                RenderSystem.record("slot " + i + ": " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + " x" + stack.m_41613_());
            }
        }
        // Labels get no leftPos/topPos shift here; Minecraft translates by them before
        // renderLabels.
        m_280003_(g, mouseX, mouseY);
    }

    /** renderTooltip: the name of the item in the slot under the mouse */
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            // Unlike Minecraft, a carried stack does not hide the tooltip, and the hover box is
            // exactly 16 pixels with no one-pixel margin.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16 && !slot.m_7993_().m_41619_()) {
                g.m_280153_(f_96547_, slot.m_7993_(), mouseX, mouseY);
                return;
            }
        }
    }

    /** onClose: the player closes the container too */
    @Override
    public void m_7379_() {
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
