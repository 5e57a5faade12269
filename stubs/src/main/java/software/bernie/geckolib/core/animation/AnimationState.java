// Stand-in for GeckoLib 4 software.bernie.geckolib.core.animation.AnimationState: what a controller's predicate sees this frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    AnimationController<T> controller;

    public AnimationController<T> getController() {
        return controller;
    }
}
