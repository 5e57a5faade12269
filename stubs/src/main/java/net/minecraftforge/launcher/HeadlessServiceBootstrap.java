// Stand-in for FML's mixin service bootstrap: names the headless mixin service.
package net.minecraftforge.launcher;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class HeadlessServiceBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "Headless"; }
    @Override public String getServiceClassName() { return MixinServiceHeadless.class.getName(); }
    @Override public void bootstrap() {}
}
