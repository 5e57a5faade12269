// Stand-in for crowmiraculous's effect registry (net.mcreator.crowmiraculous.init.CrowMiraculousModMobEffects):
// CROW_DETRANSFORM, the countdown a crow player gets once the power uses run out (read by the add-on by field + get()).
package net.mcreator.crowmiraculous.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CrowMiraculousModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "crowmiraculous");

    public static final RegistryObject<MobEffect> CROW_DETRANSFORM = REGISTRY.register("crow_detransform", CrowDetransformEffect::new);

    public static class CrowDetransformEffect extends MobEffect {
        public CrowDetransformEffect() {
            super(MobEffectCategory.HARMFUL, 0x202030);
        }
    }
}
