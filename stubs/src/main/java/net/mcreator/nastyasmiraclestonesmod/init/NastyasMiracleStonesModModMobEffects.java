// Stand-in for nastyas_miracle_stones_mod's effect registry (net.mcreator.nastyasmiraclestonesmod.init
// .NastyasMiracleStonesModModMobEffects), written from the effect ids the add-on names.
package net.mcreator.nastyasmiraclestonesmod.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NastyasMiracleStonesModModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "nastyas_miracle_stones_mod");

    private static final String[] HARMFUL = {"silence", "toad_detransformation", "spider_detransformation",
            "snake_detransformation", "cataclysmed", "venom_effect", "cataclysm_damage", "venom"};
    private static final String[] BENEFICIAL = {"second_chance_for_mobs", "addaptation"};

    public static final Map<String, RegistryObject<MobEffect>> EFFECTS = new LinkedHashMap<>();
    static {
        for (String name : HARMFUL) EFFECTS.put(name, REGISTRY.register(name, () -> new StoneEffect(MobEffectCategory.HARMFUL)));
        for (String name : BENEFICIAL) EFFECTS.put(name, REGISTRY.register(name, () -> new StoneEffect(MobEffectCategory.BENEFICIAL)));
    }

    public static MobEffect effect(String name) {
        return EFFECTS.get(name).get();
    }

    public static class StoneEffect extends MobEffect {
        public StoneEffect(MobEffectCategory category) {
            super(category, category == MobEffectCategory.HARMFUL ? 0x553366 : 0x55CC55);
        }
    }
}
