// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.RelativeMovement: which coordinates of a teleport are relative.
// The mod passes an empty set (all absolute), so no constant is needed.
package net.minecraft.world.entity;

public enum RelativeMovement {
}
