// Stand-in for GeckoLib's PlayState: plain (whether a controller keeps playing).
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP;
}
