/*
 * Declares the mod's blocks in one DeferredRegister under goatalliance. Each entry is a supplier,
 * so a block object is built only when Forge fires block registration, and RegistryObject.get() is
 * usable only after that. Every block starts from the same Properties factory, m_284310_(), and is
 * tuned by chained setters: a MapColor, one or two float values, a SoundType, and on some blocks a
 * function from state to a constant int. ModBlockEntities reads TRASH_CAN, DIAMOND_BALL_DOOR and
 * ALLIANCE_MAKER from here as the valid blocks of its three types.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.block.AllianceMakerBlock;
import com.garnerio.goat.block.DiamondBallBlock;
import com.garnerio.goat.block.DiamondBallDoorBlock;
import com.garnerio.goat.block.DiamondBallHallBlock;
import com.garnerio.goat.block.DiamondBallHallSlabBlock;
import com.garnerio.goat.block.DiamondBallPassBlock;
import com.garnerio.goat.block.RabbitPortalBlock;
import com.garnerio.goat.block.TrashCanBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "goatalliance");

    /**
     * The only block given a negative first value to m_60913_ (-1.0f, paired with 3600000.0f), the
     * only one calling m_222994_(), and the only one with no SoundType set.
     */
    public static final RegistryObject<Block> RABBIT_PORTAL = BLOCKS.register("rabbit_portal",
            () -> new RabbitPortalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60913_(-1.0f, 3600000.0f)
                    .m_222994_()
                    .m_60955_()
                    .m_60953_((state) -> 12)));

    /**
     * TRASH_CAN and DIAMOND_BALL_PASS use the one-argument m_60978_ instead of the two-argument
     * m_60913_ used elsewhere.
     */
    public static final RegistryObject<Block> TRASH_CAN = BLOCKS.register("trash_can",
            () -> new TrashCanBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60978_(2.5f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56743_)));

    /**
     * The constant returned by the m_60953_ function differs per block: 12 for the portal, 8 here,
     * 6 for the door and 4 for the pass. The hall blocks, the trash can and the alliance maker set
     * none.
     */
    public static final RegistryObject<Block> DIAMOND_BALL_BLOCK = BLOCKS.register("diamond_ball_block",
            () -> new DiamondBallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283821_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56744_)
                    .m_60953_((state) -> 8)));

    /**
     * Also serves as the single valid block of the DIAMOND_BALL_DOOR block entity type, so
     * replacing this block class affects that type as well.
     */
    public static final RegistryObject<Block> DIAMOND_BALL_DOOR = BLOCKS.register("diamond_ball_door",
            () -> new DiamondBallDoorBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283821_)
                    .m_60913_(4.0f, 8.0f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56744_)
                    .m_60953_((state) -> 6)));

    public static final RegistryObject<Block> DIAMOND_BALL_PASS = BLOCKS.register("diamond_ball_pass",
            () -> new DiamondBallPassBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60978_(2.0f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56743_)
                    .m_60953_((state) -> 4)));

    /**
     * The one entry without m_60955_(), unlike its slab counterpart, which otherwise shares the
     * same MapColor, values and sound.
     */
    public static final RegistryObject<Block> DIAMOND_BALL_HALL_BLOCK = BLOCKS.register("diamond_ball_hall_block",
            () -> new DiamondBallHallBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283942_)
                    .m_60913_(2.0f, 4.0f)
                    .m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> DIAMOND_BALL_HALL_SLAB = BLOCKS.register("diamond_ball_hall_slab",
            () -> new DiamondBallHallSlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283942_)
                    .m_60913_(2.0f, 4.0f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56742_)));

    /**
     * The only block that calls m_60999_(); it is also the valid block for the ALLIANCE_MAKER
     * block entity type.
     */
    public static final RegistryObject<Block> ALLIANCE_MAKER = BLOCKS.register("alliance_maker",
            () -> new AllianceMakerBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283743_)
                    .m_60913_(3.5f, 6.0f)
                    .m_60999_()
                    .m_60955_()
                    .m_60918_(SoundType.f_56743_)));
}
