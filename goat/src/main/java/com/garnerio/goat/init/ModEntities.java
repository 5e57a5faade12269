/*
 * Builds seven entity types under the goatalliance namespace through one DeferredRegister, and
 * supplies attribute sets for the three CREATURE types when EntityAttributeCreationEvent fires.
 * Each type is built inside a supplier, so its builder chain runs only when the register is
 * processed, not when this class loads. The attributes handler calls get() on the RegistryObjects,
 * so it depends on registration having finished before the event is posted.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.entity.BallEntity;
import com.garnerio.goat.entity.BananaEntity;
import com.garnerio.goat.entity.DiamondBallBotEntity;
import com.garnerio.goat.entity.MouseCloneEntity;
import com.garnerio.goat.entity.PigGiftEntity;
import com.garnerio.goat.entity.PlayerCloneEntity;
import com.garnerio.goat.entity.TigerSphereEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The MOD bus is required because EntityAttributeCreationEvent is posted there; the modid must
 * match the namespace that ENTITIES uses.
 */
@Mod.EventBusSubscriber(modid = "goatalliance", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
  /**
   * The ResourceLocation inside each builder repeats this namespace by hand, so a namespace or
   * path change has to be made in both places.
   */
  public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "goatalliance");

  /**
   * m_20712_ receives the full string built from the ResourceLocation, for this entry
   * "goatalliance:pig_gift", not the bare path.
   */
  public static final RegistryObject<EntityType<PigGiftEntity>> PIG_GIFT = ENTITIES.register("pig_gift",
    () -> EntityType.Builder.<PigGiftEntity>m_20704_(PigGiftEntity::new, MobCategory.MISC)
      .m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10)
      .m_20712_(new ResourceLocation("goatalliance", "pig_gift").toString()));

  /**
   * BANANA and BALL pass the same m_20702_ and m_20717_ values, 6 and 5, and differ only in the
   * m_20699_ floats.
   */
  public static final RegistryObject<EntityType<BananaEntity>> BANANA = ENTITIES.register("banana",
    () -> EntityType.Builder.<BananaEntity>m_20704_(BananaEntity::new, MobCategory.MISC)
      .m_20699_(0.35F, 0.35F).m_20702_(6).m_20717_(5)
      .m_20712_(new ResourceLocation("goatalliance", "banana").toString()));

  public static final RegistryObject<EntityType<BallEntity>> BALL = ENTITIES.register("ball",
    () -> EntityType.Builder.<BallEntity>m_20704_(BallEntity::new, MobCategory.MISC)
      .m_20699_(0.4F, 0.4F).m_20702_(6).m_20717_(5)
      .m_20712_(new ResourceLocation("goatalliance", "ball").toString()));

  public static final RegistryObject<EntityType<TigerSphereEntity>> TIGER_SPHERE = ENTITIES.register("tiger_sphere",
    () -> EntityType.Builder.<TigerSphereEntity>m_20704_(TigerSphereEntity::new, MobCategory.MISC)
      .m_20699_(0.4F, 0.4F).m_20702_(8).m_20717_(3)
      .m_20712_(new ResourceLocation("goatalliance", "tiger_sphere").toString()));

  /**
   * MOUSE_CLONE, PLAYER_CLONE and DIAMOND_BALL_BOT are the CREATURE types, and they are exactly
   * the three that attributes() gives attribute sets.
   */
  public static final RegistryObject<EntityType<MouseCloneEntity>> MOUSE_CLONE = ENTITIES.register("mouse_clone",
    () -> EntityType.Builder.<MouseCloneEntity>m_20704_(MouseCloneEntity::new, MobCategory.CREATURE)
      .m_20699_(0.4F, 0.9F).m_20702_(10).m_20717_(3)
      .m_20712_(new ResourceLocation("goatalliance", "mouse_clone").toString()));

  public static final RegistryObject<EntityType<PlayerCloneEntity>> PLAYER_CLONE = ENTITIES.register("player_clone",
    () -> EntityType.Builder.<PlayerCloneEntity>m_20704_(PlayerCloneEntity::new, MobCategory.CREATURE)
      .m_20699_(0.6F, 1.8F).m_20702_(10).m_20717_(3)
      .m_20712_(new ResourceLocation("goatalliance", "player_clone").toString()));

  public static final RegistryObject<EntityType<DiamondBallBotEntity>> DIAMOND_BALL_BOT = ENTITIES.register("diamond_ball_bot",
    () -> EntityType.Builder.<DiamondBallBotEntity>m_20704_(DiamondBallBotEntity::new, MobCategory.CREATURE)
      .m_20699_(0.8F, 1.7F).m_20702_(10).m_20717_(3)
      .m_20712_(new ResourceLocation("goatalliance", "diamond_ball_bot").toString()));

  @SubscribeEvent
  public static void attributes(EntityAttributeCreationEvent event) {
    event.put(MOUSE_CLONE.get(), MouseCloneEntity.createAttributes().m_22265_());
    event.put(PLAYER_CLONE.get(), PlayerCloneEntity.createAttributes().m_22265_());
    event.put(DIAMOND_BALL_BOT.get(), DiamondBallBotEntity.createAttributes().m_22265_());
  }
}
