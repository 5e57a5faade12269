/*
 * Opens a menu on a held device that keeps single-item ghost records in a 27-entry container
 * mirrored to the device's "GhostItems" tag. The device's "FlashLevel" decides how many of those
 * records are shown as slots: 5, 9, 18 or 27. The constructor reads the held stack, loads the
 * records, then adds the ghost slots before the 27 main and 9 hotbar inventory slots, so menu slot
 * ids below getSlotCount() are always ghost slots. Clicking a ghost slot while carrying an item
 * records a copy and writes the tag back at once. An empty-handed click on the server spends 20
 * cost items from the player's inventory to hand out a copy.
 */
package com.garnerio.goat.menu;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.init.ModMenus;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FlashStorageMenu extends AbstractContainerMenu {
    public static final int MAX_SLOTS = 27;
    public static final int IRON_COST = 20;

    private final InteractionHand hand;
    private final SimpleContainer ghostContainer;
    private final Player player;
    private final int slotCount;
    private final int flashLevel;

    /**
     * Clamps the level to 0..3 before choosing, so a level of -2 gives 5 slots and a level of 7
     * gives 27.
     */
    public static int slotsForLevel(int level) {
        return switch (Math.max(0, Math.min(3, level))) {
            case 0 -> 5;
            case 1 -> 9;
            case 2 -> 18;
            default -> 27;
        };
    }

    /**
     * A stack without a tag, or without the key, counts as level 0.
     */
    public static int getFlashLevel(ItemStack device) {
        if (device.m_41782_() && device.m_41783_().m_128441_("FlashLevel")) {
            return device.m_41783_().m_128451_("FlashLevel");
        }
        return 0;
    }

    public FlashStorageMenu(int id, Inventory inv, InteractionHand hand) {
        super(ModMenus.FLASH_STORAGE.get(), id);
        this.hand = hand;
        this.player = inv.f_35978_;

        ItemStack device = player.m_21120_(hand);
        this.flashLevel = getFlashLevel(device);
        this.slotCount = slotsForLevel(flashLevel);
        // Sized for the largest level whatever slotCount is, so records stored beyond the visible
        // slots are still loaded and written back unchanged.
        this.ghostContainer = new SimpleContainer(MAX_SLOTS);

        loadGhostsFromItem();

        // Rounds up to whole rows of nine: 5 slots give 1 row, 18 give 2 and 27 give 3.
        int rows = (slotCount + 8) / 9;
        int startY = 18;
        for (int i = 0; i < slotCount; i++) {
            int row = i / 9;
            int col = i % 9;
            int x = 8 + col * 18;
            int y = startY + row * 18;
            // Ghost slots only display the recorded item; clicks are handled in m_150399_
            this.m_38897_(new Slot(ghostContainer, i, x, y) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean m_8010_(Player player) {
                    return false;
                }
            });
        }

        // The inventory starts 14 pixels below the last ghost row; for 27 slots that is 18 + 54 +
        // 14 = 86, with the hotbar 58 pixels further down at 144.
        int invY = startY + rows * 18 + 14;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9..35 are the main rows; they are added before the hotbar
                // indices 0..8.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, invY + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, invY + 58));
        }
    }

    /**
     * Client-side constructor: the buffer's first boolean picks the hand, true meaning the main
     * hand, so the opener has to write it in that sense.
     */
    public FlashStorageMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.readBoolean() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
    }

    public int getSlotCount() {
        return slotCount;
    }

    public int getFlashLevel() {
        return flashLevel;
    }

    /**
     * Looked up on each call rather than cached, so it reflects whatever the hand holds at that
     * moment.
     */
    private ItemStack getDevice() {
        return player.m_21120_(hand);
    }

    private void loadGhostsFromItem() {
        ItemStack device = getDevice();
        if (!device.m_41782_()) {
            return;
        }
        // Reads a list of compound entries where position i fills container slot i; at most 27
        // entries are read, and an empty compound leaves its slot empty.
        ListTag list = device.m_41783_().m_128437_("GhostItems", 10);
        for (int i = 0; i < Math.min(list.size(), MAX_SLOTS); i++) {
            CompoundTag tag = list.m_128728_(i);
            if (!tag.m_128456_()) {
                ghostContainer.m_6836_(i, ItemStack.m_41712_(tag));
            }
        }
    }

    private void saveGhostsToItem() {
        ItemStack device = getDevice();
        if (device.m_41619_()) {
            return;
        }
        ListTag list = new ListTag();
        // Writes an entry for each of the 27 slots, with an empty compound for an empty slot, so
        // positions line up with what loadGhostsFromItem reads.
        for (int i = 0; i < MAX_SLOTS; i++) {
            ItemStack stored = ghostContainer.m_8020_(i);
            CompoundTag tag = new CompoundTag();
            if (!stored.m_41619_()) {
                stored.m_41739_(tag);
            }
            list.add(tag);
        }
        // Creates the tag if the device has none and replaces the whole list.
        device.m_41784_().m_128365_("GhostItems", list);
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Ids outside the ghost range, including the outside-the-window id -999, get normal
        // handling; this relies on the ghost slots having been added first.
        if (slotId < 0 || slotId >= slotCount) {
            super.m_150399_(slotId, button, clickType, player);
            return;
        }

        // Clicking a ghost slot with an item records a single-count copy of it
        ItemStack carried = this.m_142621_();
        if (!carried.m_41619_()) {
            // The carried stack itself is left untouched; only a one-item copy is recorded,
            // replacing whatever the slot held.
            ItemStack ghost = carried.m_41777_();
            ghost.m_41764_(1);
            ghostContainer.m_6836_(slotId, ghost);
            // Saving runs on both sides, but the message and sound are produced only on the
            // server.
            saveGhostsToItem();
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237113_("§aПредмет записан"), true);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 1.4f);
            }
            return;
        }

        // Clicking with an empty cursor materializes a copy of the recorded item for iron
        ItemStack ghost = ghostContainer.m_8020_(slotId);
        // Only the server materializes, so the cost is paid once per click.
        if (!ghost.m_41619_() && !player.m_9236_().f_46443_) {
            if (tryMaterialize(player, ghost)) {
                player.m_5661_(Component.m_237113_("§aКопия (-20 железа)"), true);
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, 0.5f, 1.2f);
            } else {
                player.m_5661_(Component.m_237113_("§cНужно 20 железа"), true);
            }
        }
    }

    private boolean tryMaterialize(Player player, ItemStack ghost) {
        // Counts every matching stack across the player's whole inventory first, so nothing is
        // taken unless all 20 are there.
        int need = IRON_COST;
        int have = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(Items.f_42416_)) {
                have += stack.m_41613_();
            }
        }
        if (have < need) {
            return false;
        }

        // Takes from slots in index order until 20 are removed; with stacks of 12 and 64, it takes
        // 12 from the first and 8 from the second.
        int left = need;
        for (int i = 0; i < player.m_150109_().m_6643_() && left > 0; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(Items.f_42416_)) {
                int take = Math.min(left, stack.m_41613_());
                stack.m_41774_(take);
                left -= take;
            }
        }

        // The copy keeps the ghost's count, which is 1 for ghosts recorded by clicking; if the
        // inventory can't take it, it is dropped at the player.
        ItemStack copy = ghost.m_41777_();
        if (!player.m_150109_().m_36054_(copy)) {
            player.m_36176_(copy, false);
        }
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        ItemStack device = player.m_21120_(hand);
        return !device.m_41619_()
                && (device.m_150930_(ModItems.FLESHKA_AND_PC.get()) || device.m_150930_(ModItems.FLESHKA.get()));
    }
}
