/*
 * Menu for one DiamondBallBotEntity, made of a single-slot ItemStackHandler that mirrors the bot's
 * held item plus the 36 player slots. The handler starts with a copy of the bot's item. It writes
 * a copy back to the bot whenever its contents change and once more in the m_6877_ override, so
 * only copies pass between menu and bot. The buffer constructor finds the bot by an int entity id
 * and throws IllegalStateException if that entity is not a DiamondBallBotEntity.
 */
package com.garnerio.goat.menu;

import com.garnerio.goat.entity.DiamondBallBotEntity;
import com.garnerio.goat.init.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class BotMenu extends AbstractContainerMenu {
    private final DiamondBallBotEntity bot;
    private final ItemStackHandler handler;

    public static final int SLOT_X = 153;
    public static final int SLOT_Y = 57;
    /**
     * Player rows sit at y 161, 179 and 197, 18 apart, and the hotbar sits at 219.
     */
    public static final int INV_X = 49, INV_Y = 161, HOTBAR_Y = 219;

    public BotMenu(int id, Inventory inv, DiamondBallBotEntity bot) {
        super(ModMenus.BOT.get(), id);
        this.bot = bot;
        this.handler = new ItemStackHandler(1) {
            @Override protected void onContentsChanged(int slot) {
                BotMenu.this.bot.setHeldItem(this.getStackInSlot(0).m_41777_());
            }
        };
        // An empty held item leaves slot 0 empty, so nothing is written back at this point.
        if (!bot.getHeldItem().m_41619_()) handler.setStackInSlot(0, bot.getHeldItem().m_41777_());

        this.m_38897_(new SlotItemHandler(handler, 0, SLOT_X, SLOT_Y));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new Slot(inv, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            this.m_38897_(new Slot(inv, col, INV_X + col * 18, HOTBAR_Y));
    }

    public BotMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, getBot(inv, buf));
    }

    private static DiamondBallBotEntity getBot(Inventory inv, FriendlyByteBuf buf) {
        Entity e = inv.f_35978_.m_9236_().m_6815_(buf.readInt());
        if (e instanceof DiamondBallBotEntity b) return b;
        throw new IllegalStateException("Bot entity missing");
    }

    public DiamondBallBotEntity getBot() { return bot; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return result;
        ItemStack stack = slot.m_7993_();
        result = stack.m_41777_();
        // Slot 0 empties into player slots 1..36, while player items can only go into slot 0.
        if (index == 0) {
            if (!this.m_38903_(stack, 1, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Stays valid only while the bot passes m_6084_ and its m_20280_ value from the player is
        // under 64.
        return bot != null && bot.m_6084_() && player.m_20280_(bot) < 64;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Writes the slot back once more, so the bot ends up holding a copy of whatever is left in
        // it.
        if (bot != null) bot.setHeldItem(handler.getStackInSlot(0).m_41777_());
    }
}
