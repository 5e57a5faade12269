// Stand-in for nastyas_miracle_stones_mod's entity registry (net.mcreator.nastyasmiraclestonesmod.init
// .NastyasMiracleStonesModModEntities), written from the entity ids the add-on spawns, finds or suppresses.
package net.mcreator.nastyasmiraclestonesmod.init;

import net.mcreator.nastyasmiraclestonesmod.entity.KwamiEntity;
import net.mcreator.nastyasmiraclestonesmod.entity.ZoneofsilenceEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NastyasMiracleStonesModModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nastyas_miracle_stones_mod");

    public static final RegistryObject<EntityType<KwamiEntity>> GIMMI = kwami("gimmi");
    public static final RegistryObject<EntityType<KwamiEntity>> GIMMI_SIGIL = kwami("gimmi_sigil");
    public static final RegistryObject<EntityType<KwamiEntity>> PLAGG = kwami("plagg");
    public static final RegistryObject<EntityType<KwamiEntity>> TIKKI = kwami("tikki");
    public static final RegistryObject<EntityType<KwamiEntity>> PLAGG_SAD = kwami("plagg_sad");
    public static final RegistryObject<EntityType<KwamiEntity>> TIKKI_SAD = kwami("tikki_sad");
    public static final RegistryObject<EntityType<KwamiEntity>> REVEALED_PLAGG = kwami("revealed_plagg");
    public static final RegistryObject<EntityType<KwamiEntity>> REVEALED_TIKKI = kwami("revealed_tikki");
    public static final RegistryObject<EntityType<ZoneofsilenceEntity>> ZONEOFSILENCE = REGISTRY.register("zoneofsilence",
            () -> EntityType.Builder.<ZoneofsilenceEntity>m_20704_(ZoneofsilenceEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20712_("nastyas_miracle_stones_mod:zoneofsilence"));

    private static RegistryObject<EntityType<KwamiEntity>> kwami(String name) {
        return REGISTRY.register(name, () -> EntityType.Builder.<KwamiEntity>m_20704_(KwamiEntity::new, MobCategory.MISC)
                .m_20699_(0.4F, 0.4F).m_20712_("nastyas_miracle_stones_mod:" + name));
    }
}
