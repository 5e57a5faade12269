/*
 * A five-slot block entity that turns inputs into alliance items over a timed counter. On each
 * server tick, serverTick checks the inputs for the active page and adds one to progress. When
 * progress reaches that page's limit, it puts the result in slot 4 and shrinks the used stacks by
 * one. Page 0 maps a CartridgeItem's ring key through BASE_BY_KEY, and page 1 maps a
 * BaseAllianceItem's ring key through FULL_BY_KEY. The menu reads and writes progress and page
 * through the data object, and both are saved as "Progress" and "Page" beside the items.
 */
package com.garnerio.goat.block.entity;

import com.garnerio.goat.block.AllianceMakerBlock;
import com.garnerio.goat.init.ModBlockEntities;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.item.BaseAllianceItem;
import com.garnerio.goat.item.CartridgeItem;
import com.garnerio.goat.menu.AllianceMakerMenu;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class AllianceMakerBlockEntity extends BlockEntity implements MenuProvider, Container {
    /**
     * The number of qualifying serverTick calls on page 0 before a base item is produced; data
     * index 1 reports it while page is 0.
     */
    public static final int CRAFT_TIME = 6000; // 5 минут
    /**
     * The tick limit for page 1, which data index 1 reports instead of CRAFT_TIME once page is 1.
     */
    public static final int UPGRADE_TIME = 1200; // 1 минута (апгрейд)

    // Слоты: 0..2 загрузочные (2 = лазер), 3 = вход доп.сима (апгрейд), 4 = выход
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(5, ItemStack.f_41583_);

    /**
     * Ticks counted toward the current page's limit; it goes back to 0 on completion, on a page
     * change, and as soon as the inputs stop qualifying.
     */
    private int progress;
    /**
     * Held to 0 or 1: setPage, the data setter and the load path all turn any non-zero value into
     * 1.
     */
    private int page; // 0: прогресс/пуск, 1: улучшение альянса

    /**
     * Static, so every instance shares it; ensureMap fills it on first use, and FULL_BY_KEY uses
     * the same sixteen keys.
     */
    private static final Map<String, RegistryObject<Item>> BASE_BY_KEY = new LinkedHashMap<>();
    private static final Map<String, RegistryObject<Item>> FULL_BY_KEY = new LinkedHashMap<>();

    // ContainerData: 0 = progress, 1 = max(page==0?6000:1200), 2 = page (0/1)
    private final ContainerData data = new ContainerData() {
        // Index 1 is derived rather than stored, e.g. page 1 gives 1200; any index other than 0, 1
        // or 2 reads as 0.
        @Override public int m_6413_(int i) {
            return switch (i) {
                case 0 -> AllianceMakerBlockEntity.this.progress;
                case 1 -> (AllianceMakerBlockEntity.this.page == 0 ? CRAFT_TIME : UPGRADE_TIME);
                case 2 -> AllianceMakerBlockEntity.this.page;
                default -> 0;
            };
        }
        // Index 1 writes are ignored because the limit follows from page; a page write here does
        // not reset progress, unlike setPage.
        @Override public void m_8050_(int i, int v) {
            if (i == 0) AllianceMakerBlockEntity.this.progress = v;
            else if (i == 2) AllianceMakerBlockEntity.this.page = v == 0 ? 0 : 1;
        }
        // Three values, matching indices 0 to 2 above.
        @Override public int m_6499_() { return 3; }
    };

    public AllianceMakerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALLIANCE_MAKER.get(), pos, state);
    }

    public int getProgress() { return progress; }
    public int getPage() { return page; }

    /**
     * Resetting progress on a real change stops page 0 progress from carrying over: 3000 ticks
     * kept on page 1 would already pass 1200 and finish on the next qualifying tick.
     */
    public void setPage(int p) {
        int np = (p == 0 ? 0 : 1);
        if (this.page != np) {
            this.page = np;
            this.progress = 0;
            m_6596_();
        }
    }

    public ContainerData getData() { return data; }

    /**
     * Only BASE_BY_KEY is checked, because both maps are filled in the same call; calls after the
     * first return at once.
     */
    public static void ensureMap() {
        if (!BASE_BY_KEY.isEmpty()) return;

        BASE_BY_KEY.put("goat", ModItems.BASE_GOAT_ALLIANCE);
        BASE_BY_KEY.put("pig", ModItems.BASE_PIG_ALLIANCE);
        BASE_BY_KEY.put("rooster", ModItems.BASE_ROOSTER_ALLIANCE);
        BASE_BY_KEY.put("dog", ModItems.BASE_DOG_ALLIANCE);
        BASE_BY_KEY.put("dragon", ModItems.BASE_DRAGON_ALLIANCE);
        BASE_BY_KEY.put("peacock", ModItems.BASE_PEACOCK_ALLIANCE);
        BASE_BY_KEY.put("tiger", ModItems.BASE_TIGER_ALLIANCE);
        BASE_BY_KEY.put("snake", ModItems.BASE_SNAKE_ALLIANCE);
        BASE_BY_KEY.put("horse", ModItems.BASE_HORSE_ALLIANCE);
        BASE_BY_KEY.put("mouse", ModItems.BASE_MOUSE_ALLIANCE);
        BASE_BY_KEY.put("monkey", ModItems.BASE_MONKEY_ALLIANCE);
        BASE_BY_KEY.put("spider", ModItems.BASE_SPIDER_ALLIANCE);
        BASE_BY_KEY.put("rabbit", ModItems.BASE_RABBIT_ALLIANCE);
        BASE_BY_KEY.put("gimmi", ModItems.BASE_GIMMI_ALLIANCE);
        BASE_BY_KEY.put("bull", ModItems.BASE_BULL_ALLIANCE);
        BASE_BY_KEY.put("toad", ModItems.BASE_TOAD_ALLIANCE);

        FULL_BY_KEY.put("goat", ModItems.GOAT_ALLIANCE);
        FULL_BY_KEY.put("pig", ModItems.PIG_ALLIANCE);
        FULL_BY_KEY.put("rooster", ModItems.ROOSTER_ALLIANCE);
        FULL_BY_KEY.put("dog", ModItems.DOG_ALLIANCE);
        FULL_BY_KEY.put("dragon", ModItems.DRAGON_ALLIANCE);
        FULL_BY_KEY.put("peacock", ModItems.PEACOCK_ALLIANCE);
        FULL_BY_KEY.put("tiger", ModItems.TIGER_ALLIANCE);
        FULL_BY_KEY.put("snake", ModItems.SNAKE_ALLIANCE);
        FULL_BY_KEY.put("horse", ModItems.HORSE_ALLIANCE);
        FULL_BY_KEY.put("mouse", ModItems.MOUSE_ALLIANCE);
        FULL_BY_KEY.put("monkey", ModItems.MONKEY_ALLIANCE);
        FULL_BY_KEY.put("spider", ModItems.SPIDER_ALLIANCE);
        FULL_BY_KEY.put("rabbit", ModItems.RABBIT_ALLIANCE);
        FULL_BY_KEY.put("gimmi", ModItems.GIMMI_ALLIANCE);
        FULL_BY_KEY.put("bull", ModItems.BULL_ALLIANCE);
        FULL_BY_KEY.put("toad", ModItems.TOAD_ALLIANCE);
    }

    /**
     * Returns early when level.f_46443_ is set, so crafting runs only when that flag is false.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AllianceMakerBlockEntity be) {
        if (level.f_46443_) return;
        be.serverTick(level, pos, state);
    }

    private void serverTick(Level level, BlockPos pos, BlockState state) {
        // Fills the key maps before the result lookups further down.
        ensureMap();

        // Обновляем HAS_LASER без перезаписи остальных состояний
        boolean hasLaser = !items.get(2).m_41619_() && items.get(2).m_150930_(ModItems.LASER_SPHERE.get());
        // The m_61138_ check skips states without HAS_LASER, and the comparison makes m_7731_ run
        // only when the value changes, not on every tick.
        if (state.m_61138_(AllianceMakerBlock.HAS_LASER) && state.m_61143_(AllianceMakerBlock.HAS_LASER) != hasLaser) {
            level.m_7731_(pos, state.m_61124_(AllianceMakerBlock.HAS_LASER, hasLaser), 3);
        }

        ItemStack ingot = items.get(0);
        ItemStack cart = items.get(1);
        ItemStack laser = items.get(2);
        ItemStack baseIn = items.get(3);
        ItemStack out = items.get(4);

        boolean canCraft;
        int maxTime;
        // Both pages need the ingot, the laser and an empty slot 4; an empty output means
        // items.set(4) never overwrites a finished item.
        if (page == 0) {
            canCraft = !ingot.m_41619_() && ingot.m_150930_(ModItems.MONARCH_INGOT.get())
                    && !cart.m_41619_() && (cart.m_41720_() instanceof CartridgeItem)
                    && !laser.m_41619_() && laser.m_150930_(ModItems.LASER_SPHERE.get())
                    && out.m_41619_();
            maxTime = CRAFT_TIME;
        } else {
            canCraft = !ingot.m_41619_() && ingot.m_150930_(ModItems.MONARCH_INGOT.get())
                    && !baseIn.m_41619_() && (baseIn.m_41720_() instanceof BaseAllianceItem)
                    && !laser.m_41619_() && laser.m_150930_(ModItems.LASER_SPHERE.get())
                    && out.m_41619_();
            maxTime = UPGRADE_TIME;
        }

        if (canCraft) {
            progress++;
            // With maxTime 1200, the 1200th consecutive qualifying tick completes the upgrade.
            if (progress >= maxTime) {
                progress = 0;
                if (page == 0) {
                    String key = ((CartridgeItem) cart.m_41720_()).getRingKey();
                    // An unknown ring key falls back to the goat base item instead of failing.
                    items.set(4, new ItemStack(BASE_BY_KEY.getOrDefault(key, ModItems.BASE_GOAT_ALLIANCE).get()));
                    // Only the ingot and the cartridge shrink here; the laser in slot 2 is left as
                    // it is on both pages.
                    ingot.m_41774_(1);
                    cart.m_41774_(1);
                } else {
                    String key = ((BaseAllianceItem) baseIn.m_41720_()).getRingKey();
                    // An unknown key on page 1 falls back to the full goat item.
                    items.set(4, new ItemStack(FULL_BY_KEY.getOrDefault(key, ModItems.GOAT_ALLIANCE).get()));
                    // НЕ трогаем ItemStack laser — лазер не расходуется при апгрейде
                    ingot.m_41774_(1);
                    baseIn.m_41774_(1);
                }
                m_6596_();
            } else {
                // Mid-run, m_6596_ is called only at multiples of 20 (20, 40, …), not every tick.
                if (progress % 20 == 0) m_6596_();
            }
        } else if (progress > 0) {
            // Progress restarts instead of pausing, so removing any input at 5999 of 6000 loses
            // the whole run.
            progress = 0;
            m_6596_();
        }
    }

    /**
     * Hands this container to Containers.m_19002_ at the block's position; it does nothing without
     * a level.
     */
    public void drops() {
        if (f_58857_ != null) {
            Containers.m_19002_(f_58857_, f_58858_, this);
        }
    }

    /**
     * Writes the five slots, then Progress and Page, which m_142466_ reads back under the same
     * keys.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("Progress", progress);
        tag.m_128405_("Page", page);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ContainerHelper.m_18980_(tag, items);
        progress = tag.m_128451_("Progress");
        // Folds a stored page to 0 or 1 as setPage does; progress is taken as stored.
        page = (tag.m_128451_("Page") == 0) ? 0 : 1;
    }

    // ===== MenuProvider =====
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.goatalliance.alliance_maker");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // The menu gets both this container and the shared data object, so it sees progress, the
        // limit and the page.
        return new AllianceMakerMenu(id, inv, this, data);
    }

    // ===== Container =====
    @Override public int m_6643_() { return items.size(); }
    /**
     * True only when every one of the five slots passes m_41619_.
     */
    @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
    @Override public ItemStack m_8020_(int i) { return items.get(i); }
    @Override
    public ItemStack m_7407_(int i, int c) {
        // m_6596_ runs only when something was actually removed.
        ItemStack s = ContainerHelper.m_18969_(items, i, c);
        if (!s.m_41619_()) m_6596_();
        return s;
    }
    /**
     * Unlike m_7407_ and m_6836_, this removal does not call m_6596_.
     */
    @Override public ItemStack m_8016_(int i) { return ContainerHelper.m_18966_(items, i); }
    @Override
    public void m_6836_(int i, ItemStack stack) {
        items.set(i, stack);
        // The stack is stored first and then trimmed in place to m_6893_, so the stored object is
        // the one that gets capped.
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }
    @Override public boolean m_6542_(Player player) {
        // Usable only while this instance is still the block entity at its position and m_20275_
        // to the block centre is at most 64.0.
        return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this
                && player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }
    /**
     * Empties all five slots without calling m_6596_.
     */
    @Override public void m_6211_() { items.clear(); }
}
