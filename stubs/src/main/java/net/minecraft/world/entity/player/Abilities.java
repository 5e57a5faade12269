// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Abilities: a player's game-mode powers.
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** mayfly */
    public boolean f_35936_;
    /** instabuild */
    public boolean f_35937_;
}
