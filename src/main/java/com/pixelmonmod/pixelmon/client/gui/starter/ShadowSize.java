package com.pixelmonmod.pixelmon.client.gui.starter;

/**
 * The sizes of the shadows drifting behind the starter choice, with how fast each may move.
 */
public enum ShadowSize {
    /**
     * Each size doubles the one before on both sides, keeping 4:3, and the bigger the shadow the
     * lower its speed modifier.
     */
    SMALL(32, 24, 0.6F),
    MEDIUM(64, 48, 0.4F),
    LARGE(128, 96, 0.2F);

    public final int width;
    public final int height;
    public final float moveSpeedModifier;

    ShadowSize(int width, int height, float moveSpeedModifier) {
        this.width = width;
        this.height = height;
        this.moveSpeedModifier = moveSpeedModifier;
    }
}
