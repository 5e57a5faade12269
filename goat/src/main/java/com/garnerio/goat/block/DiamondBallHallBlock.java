/*
 * A plain block with no state, shape or behaviour beyond what the passed properties give it.
 */
package com.garnerio.goat.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Просто пол/фон для Зала Бриллиантового Мяча. */
public class DiamondBallHallBlock extends Block {
    public DiamondBallHallBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
