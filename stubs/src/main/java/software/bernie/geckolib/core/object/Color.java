// Stand-in for GeckoLib's Color: plain (an ARGB colour value).
package software.bernie.geckolib.core.object;

public record Color(int argbInt) {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    public int getColor() {
        return this.argbInt;
    }

    public float getRedFloat() {
        return ((this.argbInt >> 16) & 0xFF) / 255F;
    }

    public float getGreenFloat() {
        return ((this.argbInt >> 8) & 0xFF) / 255F;
    }

    public float getBlueFloat() {
        return (this.argbInt & 0xFF) / 255F;
    }

    public float getAlphaFloat() {
        return ((this.argbInt >> 24) & 0xFF) / 255F;
    }
}
