/*
 * A slab block with no behaviour of its own; all of its settings come from the Properties passed
 * in.
 */
package com.garnerio.goat.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Плита для Зала Бриллиантового Мяча. */
public class DiamondBallHallSlabBlock extends SlabBlock {
    public DiamondBallHallSlabBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
