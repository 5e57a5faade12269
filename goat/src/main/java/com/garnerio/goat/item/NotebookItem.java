/*
 * Stores a list of page strings in the stack's NBT under the key "pages", and opens an editor
 * through ClientSide when m_7203_ runs with level.f_46443_ set. getPages and setPages are the only
 * readers and writers of that key here. Both keep at least one page, so the count that m_7373_
 * puts in the tooltip is never below 1. The displayed name is passed through ItemNameColors.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ClientSide;
import com.garnerio.goat.util.ItemNameColors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class NotebookItem extends Item {

    public static final int MAX_PAGES = 50;
    public static final int MAX_LINE_LEN = 120;

    public NotebookItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Открываем редактор на клиенте
        if (level.f_46443_) {
            ClientSide.run("openNotebook", stack, hand);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /** Читаем страницы из NBT. */
    public static List<String> getPages(ItemStack stack) {
        List<String> pages = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        // Tag type 9 is an NBT list and type 8 an NBT string. If "pages" is missing or holds
        // another type, nothing is read and the list stays empty.
        if (tag != null && tag.m_128425_("pages", 9)) {
            ListTag list = tag.m_128437_("pages", 8);
            for (int i = 0; i < list.size(); i++) pages.add(list.m_128778_(i));
        }
        // An item with no stored pages still reports one blank page, so callers can use index 0
        // without checking the size first.
        if (pages.isEmpty()) pages.add("");
        return pages;
    }

    /** Сохраняем страницы в NBT. */
    public static void setPages(ItemStack stack, List<String> pages) {
        ListTag list = new ListTag();
        for (String p : pages) {
            if (p == null) p = "";
            // Each page is cut to its first 1024 characters; for example, a 1500-character page is
            // stored as 1024. The number of pages is not capped here.
            if (p.length() > 1024) p = p.substring(0, 1024);
            list.add(StringTag.m_129297_(p));
        }
        // An empty input list is still saved as one blank page, which matches what getPages
        // returns for a stack with no pages.
        if (list.isEmpty()) list.add(StringTag.m_129297_(""));
        stack.m_41784_().m_128365_("pages", list);
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int pages = getPages(stack).size();
        tooltip.add(Component.m_237110_("item.goatalliance.notebook.pages", pages));
    }
}
