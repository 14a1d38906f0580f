// Stand-in for GeckoLib's Animation: plain (the loop types an animation can have).
package software.bernie.geckolib.core.animation;

public record Animation(String name, double length) {
    /**
     * An enum here; in GeckoLib, LoopType is an interface.
     */
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP;
    }
}
