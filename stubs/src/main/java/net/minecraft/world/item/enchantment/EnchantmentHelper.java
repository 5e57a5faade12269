// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.EnchantmentHelper: enchantments kept in a stack's "Enchantments" tag list.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /** getEnchantments: enchantment -> level, in tag order. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return out;
        // Only the "Enchantments" list is read, so an enchanted book's "StoredEnchantments" list,
        // which the game reads, is ignored here.
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(e.m_128461_("id"));
            Enchantment ench = id == null ? null : BuiltInRegistries.f_256876_.m_7745_(id);
            if (ench != null) out.put(ench, e.m_128451_("lvl"));
        }
        return out;
    }

    /** getItemEnchantmentLevel: 0 when absent. */
    public static int m_44843_(Enchantment ench, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        Integer lvl = m_44831_(stack).get(ench);
        return lvl == null ? 0 : lvl;
    }

    /** setEnchantments: replaces the stack's list (levels above 0 only). */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            // Levels of 0 or less are dropped here, while the game writes any level for a non-null
            // enchantment.
            if (e.getKey() == null || e.getValue() <= 0) continue;
            CompoundTag t = new CompoundTag();
            t.m_128359_("id", String.valueOf(BuiltInRegistries.f_256876_.m_7981_(e.getKey())));
            t.m_128405_("lvl", e.getValue());
            list.add(t);
        }
        if (list.isEmpty()) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Enchantments");
        } else {
            stack.m_41784_().m_128365_("Enchantments", list);
        }
    }
}
