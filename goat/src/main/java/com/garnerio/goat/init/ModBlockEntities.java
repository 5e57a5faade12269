/*
 * Registers block entity types for three blocks under the goatalliance namespace through a
 * DeferredRegister, which creates the entries only once it is registered on the mod event bus.
 * Each supplier builds its type from the entity's constructor and a single valid block taken from
 * ModBlocks. This works because Forge registers blocks before block entity types, so ModBlocks
 * entries already hold values when these suppliers run.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.block.entity.AllianceMakerBlockEntity;
import com.garnerio.goat.block.entity.DiamondBallDoorBlockEntity;
import com.garnerio.goat.block.entity.TrashCanBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "goatalliance");

    public static final RegistryObject<BlockEntityType<TrashCanBlockEntity>> TRASH_CAN = 
            BLOCK_ENTITIES.register("trash_can", () -> BlockEntityType.Builder.m_155273_(
                    TrashCanBlockEntity::new, new Block[]{ModBlocks.TRASH_CAN.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DiamondBallDoorBlockEntity>> DIAMOND_BALL_DOOR = BLOCK_ENTITIES.register("diamond_ball_door",
            () -> BlockEntityType.Builder.m_155273_(DiamondBallDoorBlockEntity::new, new Block[]{ModBlocks.DIAMOND_BALL_DOOR.get()}).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AllianceMakerBlockEntity>> ALLIANCE_MAKER = BLOCK_ENTITIES.register("alliance_maker",
            () -> BlockEntityType.Builder.m_155273_(AllianceMakerBlockEntity::new, new Block[]{ModBlocks.ALLIANCE_MAKER.get()}).m_58966_(null));
}
