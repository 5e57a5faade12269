// Stand-in for illiasringaddon's enchantment registry (net.mcreator.garnerio.init.IlliasringaddonModEnchantments):
// MONARCH_WEAPON, read by the add-on through reflection (field + get()).
package net.mcreator.garnerio.init;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IlliasringaddonModEnchantments {
    public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "illiasringaddon");

    public static final RegistryObject<Enchantment> MONARCH_WEAPON = REGISTRY.register("monarch_weapon", MonarchWeaponEnchantment::new);

    public static class MonarchWeaponEnchantment extends Enchantment {
        public MonarchWeaponEnchantment() {
            super(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
        }
    }
}
