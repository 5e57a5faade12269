/*
 * Menu over an AllianceMakerBlockEntity with two pages that share one set of machine slots. Eight
 * menu slots wrap block-entity slots 0..4, four per page, and their visibility and some insert
 * rules read the page from data[2] each time they are asked. setPage goes through the block
 * entity, and the page value in data then decides which slots are active, so no slots are rebuilt.
 * When a block entity is present, the 36 player slots take menu indices 8..43, and quick-move
 * routes items by type to the current page's slot.
 */
package com.garnerio.goat.menu;

import com.garnerio.goat.block.entity.AllianceMakerBlockEntity;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.init.ModMenus;
import com.garnerio.goat.item.BaseAllianceItem;
import com.garnerio.goat.item.CartridgeItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public class AllianceMakerMenu extends AbstractContainerMenu {
    /**
     * Counts menu slots, not block-entity slots: indices 0..3 are page 0 and 4..7 are page 1.
     */
    public static final int MACHINE_SLOTS = 8;

    /** 同步 ContainerData 的 data[2]：0=第一页，1=第二页。 */
    private static final int PAGE_MACHINE = 0;
    private static final int PAGE_CHARGER = 1;

    @Nullable
    private final AllianceMakerBlockEntity be;
    /**
     * Index 0 holds progress, 1 holds max progress and 2 holds the page. It is registered with
     * m_38884_ at the end of the constructor.
     */
    private final ContainerData data;

    public AllianceMakerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Reads a position from the buffer, looks up the block entity in the player's level, and
        // always pairs it with a new SimpleContainerData(3).
        this(id, inv, inv.f_35978_.m_9236_().m_7702_(buf.m_130135_()), new SimpleContainerData(3));
    }

    public AllianceMakerMenu(int id, Inventory inv, @Nullable BlockEntity blockEntity) {
        // Uses the block entity's own getData() when the type matches, and a fresh three-entry
        // data otherwise.
        this(id, inv, blockEntity, blockEntity instanceof AllianceMakerBlockEntity be ? be.getData() : new SimpleContainerData(3));
    }

    public AllianceMakerMenu(int id, Inventory inv, @Nullable BlockEntity rawBe, ContainerData data) {
        super(ModMenus.ALLIANCE_MAKER.get(), id);
        // A null or different block entity leaves be null. No machine slots are added then, and
        // player slots start at menu index 0.
        this.be = rawBe instanceof AllianceMakerBlockEntity machine ? machine : null;
        this.data = data;

        if (this.be != null) {
            // 第一页槽位（page=0 时激活）
            this.m_38897_(new Slot(this.be, 2, 9, 11) {
                @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ModItems.LASER_SPHERE.get()); }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_MACHINE; }
            });
            this.m_38897_(new Slot(this.be, 0, 81, 11) {
                @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ModItems.MONARCH_INGOT.get()); }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_MACHINE; }
            });
            this.m_38897_(new Slot(this.be, 1, 152, 11) {
                // The cartridge slot, like the alliance slot on page 1, also refuses items while
                // the other page is shown. The laser sphere and ingot slots check only the item
                // type.
                @Override public boolean m_5857_(ItemStack stack) { return AllianceMakerMenu.this.getPage() == PAGE_MACHINE && stack.m_41720_() instanceof CartridgeItem; }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_MACHINE; }
            });
            this.m_38897_(new Slot(this.be, 4, 81, 63) {
                // Block-entity slot 4 sits at the same position on both pages and never accepts
                // inserted items.
                @Override public boolean m_5857_(ItemStack stack) { return false; }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_MACHINE; }
            });
            // 第二页槽位，同一组实体槽位按页显隐
            this.m_38897_(new Slot(this.be, 2, 9, 11) {
                @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ModItems.LASER_SPHERE.get()); }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_CHARGER; }
            });
            this.m_38897_(new Slot(this.be, 0, 66, 11) {
                @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(ModItems.MONARCH_INGOT.get()); }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_CHARGER; }
            });
            this.m_38897_(new Slot(this.be, 3, 96, 11) {
                @Override public boolean m_5857_(ItemStack stack) {
                    return AllianceMakerMenu.this.getPage() == PAGE_CHARGER && stack.m_41720_() instanceof BaseAllianceItem;
                }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_CHARGER; }
            });
            this.m_38897_(new Slot(this.be, 4, 81, 63) {
                @Override public boolean m_5857_(ItemStack stack) { return false; }
                @Override public boolean m_6659_() { return AllianceMakerMenu.this.getPage() == PAGE_CHARGER; }
            });
        }

        // 玩家物品栏
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 9 + col * 18, 87 + row * 18));
        // Hotbar slots 0..8 go last at y 145, below the three inventory rows at y 87, 105 and 123.
        for (int col = 0; col < 9; col++)
            this.m_38897_(new Slot(inv, col, 9 + col * 18, 145));

        this.m_38884_(data);
    }

    @Nullable public AllianceMakerBlockEntity getBlockEntity() { return this.be; }
    public int getProgress() { return this.data.m_6413_(0); }
    public int getMaxProgress() {
        int value = this.data.m_6413_(1);
        // A zero max-progress value falls back to a per-page default: 6000 on page 0 and 1200 on
        // page 1.
        return value == 0 ? (this.getPage() == PAGE_MACHINE ? 6000 : 1200) : value;
    }
    /** @return 当前页：0 或 1 */
    public int getPage() { return this.data.m_6413_(2); }

    public void setPage(int page) {
        // Without a block entity this does nothing. The active slots change only once data[2]
        // reports the new page.
        if (this.be != null) this.be.setPage(page);
    }

    public void refreshLayout() {
        // 槽位按页自行显隐，无需重新布局
    }

    /**
     * Items in machine slots (index below 8) move to the player slots. A player item goes by type
     * to its slot on the current page: laser sphere to 0 or 4, ingot to 1 or 5, a cartridge to 2
     * only on page 0, an alliance item to 6 only on page 1. Anything else, or a failed move,
     * returns empty.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            if (index < MACHINE_SLOTS) {
                if (!this.m_38903_(stack, MACHINE_SLOTS, this.f_38839_.size(), true)) return ItemStack.f_41583_;
            } else if (stack.m_150930_(ModItems.LASER_SPHERE.get())) {
                int t = this.getPage() == PAGE_MACHINE ? 0 : 4;
                if (!this.m_38903_(stack, t, t + 1, false)) return ItemStack.f_41583_;
            } else if (stack.m_150930_(ModItems.MONARCH_INGOT.get())) {
                int t = this.getPage() == PAGE_MACHINE ? 1 : 5;
                if (!this.m_38903_(stack, t, t + 1, false)) return ItemStack.f_41583_;
            } else if (stack.m_41720_() instanceof CartridgeItem) {
                if (this.getPage() != PAGE_MACHINE || !this.m_38903_(stack, 2, 3, false)) return ItemStack.f_41583_;
            } else if (stack.m_41720_() instanceof BaseAllianceItem) {
                if (this.getPage() != PAGE_CHARGER || !this.m_38903_(stack, 6, 7, false)) return ItemStack.f_41583_;
            } else {
                return ItemStack.f_41583_;
            }
            // An emptied source slot is cleared; otherwise m_6654_ is called. The copy taken
            // before the move is returned.
            if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // A menu without a block entity is never valid.
        return this.be != null && this.be.m_6542_(player);
    }
}
