// Stand-in for GeckoLib 4 software.bernie.geckolib.core.object.PlayState: whether a controller keeps playing this frame.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
