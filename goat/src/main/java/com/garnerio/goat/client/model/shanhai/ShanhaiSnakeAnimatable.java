/*
 * Acts as a single GeckoLib animatable, bound to no entity, for drawing the snake form. Its one
 * controller, named snake, reads the moving flag each time it is evaluated and loops either the
 * move clip or the idle clip, so whatever setMoving last stored decides which clip plays. The
 * instance cache is created once along with the instance, and animation time comes from the client
 * level's game time.
 */
package com.garnerio.goat.client.model.shanhai;

import net.minecraft.client.Minecraft;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * One animatable shared by every snake-form player; ShanhaiRenderHandler sets moving before each
 * draw.
 */
public final class ShanhaiSnakeAnimatable implements GeoAnimatable {
    public static final ShanhaiSnakeAnimatable INSTANCE = new ShanhaiSnakeAnimatable();

    private static final RawAnimation ANIM_MOVE = RawAnimation.begin().thenLoop("lady_snake.move");
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("lady_snake.idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean moving;

    private ShanhaiSnakeAnimatable() {
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    private PlayState predicate(AnimationState<ShanhaiSnakeAnimatable> state) {
        // CONTINUE is returned in both branches, so one of the two looping clips is always
        // playing.
        state.getController().setAnimation(moving ? ANIM_MOVE : ANIM_IDLE);
        return PlayState.CONTINUE;
    }

    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes the change between move and idle snap at once, with no
        // blending.
        controllers.add(new AnimationController<>(this, "snake", 0, this::predicate));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    // Not tied to an entity, so clips run on the client level's game time.
    @Override
    public double getTick(Object object) {
        Minecraft mc = Minecraft.m_91087_();
        // When there is no client level, the tick is 0.
        return mc.f_91073_ == null ? 0 : mc.f_91073_.m_46467_();
    }
}
