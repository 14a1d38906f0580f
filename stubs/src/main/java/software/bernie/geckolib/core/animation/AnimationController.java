// Stand-in for GeckoLib's AnimationController: plain (a named controller that asks its handler which animation to play).
package software.bernie.geckolib.core.animation;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    @Nullable
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, AnimationStateHandler<T> stateHandler) {
        this(animatable, name, 0, stateHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Only stores the animation here; GeckoLib's stops the controller on null or empty input and
     * starts a transition when the animation changes.
     */
    public void setAnimation(RawAnimation rawAnimation) {
        this.currentAnimation = rawAnimation;
    }

    public PlayState handleAnimationState(AnimationState<T> state) {
        return this.stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
