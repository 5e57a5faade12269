// Stand-in for GeckoLib 4 software.bernie.geckolib.core.animatable.GeoAnimatable: something with animation controllers,
// an instance cache and a clock (ticks) its clips run on.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The current time in ticks for this animatable's clips. */
    double getTick(Object object);
}
