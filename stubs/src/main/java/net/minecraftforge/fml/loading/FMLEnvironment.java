// Stand-in for Forge net.minecraftforge.fml.loading.FMLEnvironment: the physical side this game runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The headless game is a client with its own integrated server. */
    public static Dist dist = Dist.CLIENT;
}
