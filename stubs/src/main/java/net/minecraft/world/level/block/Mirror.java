// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Mirror: flips across the x or z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** getRotation: the turn that mirrors a facing (a flip along the facing's own axis turns it round). */
    public Rotation m_54846_(Direction d) {
        boolean alongX = d == Direction.EAST || d == Direction.WEST;
        boolean alongZ = d == Direction.NORTH || d == Direction.SOUTH;
        return switch (this) {
            case FRONT_BACK -> alongX ? Rotation.CLOCKWISE_180 : Rotation.NONE;
            case LEFT_RIGHT -> alongZ ? Rotation.CLOCKWISE_180 : Rotation.NONE;
            case NONE -> Rotation.NONE;
        };
    }
}
