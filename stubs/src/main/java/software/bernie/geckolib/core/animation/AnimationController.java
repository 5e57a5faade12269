// Stand-in for GeckoLib 4 software.bernie.geckolib.core.animation.AnimationController: runs its predicate each frame and
// plays the chosen RawAnimation's clips in order, timed by the clip lengths of the animation file.
package software.bernie.geckolib.core.animation;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;
    private double startTick;
    private double now;
    private Map<String, Double> clipLengths = Map.of();

    /** The animatable fixes T; transitionTicks would blend between clips, which has no meaning without graphics. */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    /** A different animation starts from its first clip now; setting the same one again keeps it running. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.stages.isEmpty()) {
            current = null;
        } else if (!animation.equals(current)) {
            current = animation;
            startTick = now;
        }
    }

    /** True once every clip of a non-looping animation has played through. */
    public boolean hasAnimationFinished() {
        return current != null && stageAt(now - startTick) == null;
    }

    /** Runs the predicate for the frame at this tick (recording clips the animation file lacks); returns the clip playing, or null when stopped or finished. */
    public String process(double tick, Map<String, Double> clipLengths) {
        this.now = tick;
        this.clipLengths = clipLengths;
        AnimationState<T> state = new AnimationState<>();
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) current = null;
        if (current == null) return null;
        for (RawAnimation.Stage stage : current.stages) {
            if (!clipLengths.containsKey(stage.name())) RenderSystem.record("MISSING clip " + stage.name());
        }
        RawAnimation.Stage stage = stageAt(now - startTick);
        return stage == null ? null : stage.name();
    }

    /** The clip at this many ticks into the animation; a looping clip holds forever; unknown clips last 0 ticks. */
    private RawAnimation.Stage stageAt(double elapsed) {
        for (RawAnimation.Stage stage : current.stages) {
            double length = clipLengths.getOrDefault(stage.name(), 0.0);
            if (stage.loop() || elapsed < length) return stage;
            elapsed -= length;
        }
        return null;
    }
}
