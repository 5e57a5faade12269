/*
 * Registers the single enchantment goatalliance:bark through a DeferredRegister, whose supplier
 * BarkEnchantment::new builds the instance only when Forge fires enchantment registration.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.enchant.BarkEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "goatalliance");

    public static final RegistryObject<Enchantment> BARK = ENCHANTMENTS.register("bark", BarkEnchantment::new);
}
