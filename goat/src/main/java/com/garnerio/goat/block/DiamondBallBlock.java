package com.garnerio.goat.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Светящийся блок Бриллиантового Мяча; всё задают его свойства. */
public class DiamondBallBlock extends Block {
    public DiamondBallBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
