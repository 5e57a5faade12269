// Stand-in for FML's mixin platform agent: reports the side the game runs as (the client).
package net.minecraftforge.launcher;

import java.util.Collection;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

public class HeadlessPlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override public void init() {}
    @Override public String getSideName() { return "CLIENT"; }
    @Override public Collection<IContainerHandle> getMixinContainers() { return null; }
}
