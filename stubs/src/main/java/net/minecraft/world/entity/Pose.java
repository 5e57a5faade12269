// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Pose: an entity's body pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING
}
