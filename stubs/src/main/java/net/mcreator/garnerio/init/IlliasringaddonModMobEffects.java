// Stand-in for illiasringaddon's effect registry (net.mcreator.garnerio.init.IlliasringaddonModMobEffects), written from
// the add-on's registry ids: the transfer marker effects a player gets when handed a host power.
package net.mcreator.garnerio.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class IlliasringaddonModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "illiasringaddon");

    /** Transfer effect of each host page 1..8 (transmission, page 3, has none). */
    public static final String[] PAGE_TRANSFER = {
            "creationtransfer", "destructiontransfer", null, "illusiontransfer",
            "beetransfer", "turtletransfer", "wolftransfer", "spirit_transfer"};

    public static final Map<String, RegistryObject<MobEffect>> EFFECTS = new LinkedHashMap<>();
    static {
        for (String name : PAGE_TRANSFER) {
            if (name != null) EFFECTS.put(name, REGISTRY.register(name, TransferEffect::new));
        }
    }

    public static class TransferEffect extends MobEffect {
        public TransferEffect() {
            super(MobEffectCategory.BENEFICIAL, 0xE8C547);
        }
    }
}
