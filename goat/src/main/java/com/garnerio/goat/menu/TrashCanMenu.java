/*
 * Shows a trash-can block's menu: one slot that destroys whatever is put into it, above the
 * player's 27 main and 9 hotbar slots. Shift-clicking any inventory stack destroys it as well.
 * When the menu closes on the server, the block entity is marked closed and the block's OPEN state
 * is set back to false.
 */
package com.garnerio.goat.menu;

import com.garnerio.goat.block.TrashCanBlock;
import com.garnerio.goat.block.entity.TrashCanBlockEntity;
import com.garnerio.goat.init.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TrashCanMenu extends AbstractContainerMenu {
    private final TrashCanBlockEntity be;

    public TrashCanMenu(int id, Inventory inv, TrashCanBlockEntity be) {
        super(ModMenus.TRASH_CAN.get(), id);
        this.be = be;

        // This is menu slot 0; the inventory slots follow as ids 1 to 36.
        this.m_38897_(new VoidSlot(80, 35));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }
    }

    public TrashCanMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, getBe(inv, buf));
    }

    /**
     * Reads a block position from the buffer and throws if no trash can block entity is there,
     * since the menu can't work without one.
     */
    private static TrashCanBlockEntity getBe(Inventory inv, FriendlyByteBuf buf) {
        BlockEntity be = inv.f_35978_.m_9236_().m_7702_(buf.m_130135_());
        if (be instanceof TrashCanBlockEntity trashCan) {
            return trashCan;
        }
        throw new IllegalStateException("TrashCan BE missing");
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        // Shift-clicking the void slot itself does nothing.
        if (index == 0) {
            return ItemStack.f_41583_;
        }

        // Shift-clicking an inventory stack destroys it
        if (!player.m_9236_().f_46443_) {
            player.m_9236_().m_5594_(null, be.m_58899_(), SoundEvents.f_11937_, SoundSource.BLOCKS, 0.4f, 1.2f);
        }
        // Clearing the slot is what deletes the stack; returning an empty stack ends the
        // shift-click handling.
        slot.m_5852_(ItemStack.f_41583_);
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Requires the block entity to still exist and the player to stay within 8 blocks, that
        // is, a squared distance to the block's center below 64.
        return be != null && !be.m_58901_()
                && player.m_20275_(be.m_58899_().m_123341_() + 0.5,
                        be.m_58899_().m_123342_() + 0.5,
                        be.m_58899_().m_123343_() + 0.5) < 64;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Only the server changes the block; flag 3 both notifies neighbours and sends the change
        // to clients, and the property check skips states without OPEN.
        if (!player.m_9236_().f_46443_ && be != null) {
            be.setOpen(false);
            BlockState state = be.m_58900_();
            if (state.m_61138_(TrashCanBlock.OPEN)) {
                player.m_9236_().m_7731_(be.m_58899_(), state.m_61124_(TrashCanBlock.OPEN, false), 3);
            }
        }
    }

    // Slot whose container discards everything placed into it
    private class VoidSlot extends Slot {
        /**
         * The backing container's setItem does nothing, so nothing written to it is kept.
         */
        public VoidSlot(int x, int y) {
            super(new SimpleContainer(1) {
                @Override
                public void m_6836_(int i, ItemStack stack) {
                }
            }, 0, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Accepts any non-empty stack, which then is not stored anywhere.
            return !stack.m_41619_();
        }

        @Override
        public void m_5852_(ItemStack stack) {
            // Plays the sound only on the server and only when a real stack arrives; the stack is
            // not passed on to the container.
            if (!stack.m_41619_() && be != null && be.m_58904_() != null && !be.m_58904_().f_46443_) {
                be.m_58904_().m_5594_(null, be.m_58899_(), SoundEvents.f_11937_, SoundSource.BLOCKS, 0.5f, 1.0f);
            }
        }

        @Override
        public ItemStack m_6201_(int amount) {
            // Nothing can be taken back out: removal always yields an empty stack and pickup is
            // refused.
            return ItemStack.f_41583_;
        }

        @Override
        public boolean m_8010_(Player player) {
            return false;
        }
    }
}
