package com.pixelmonmod.pixelmon.enums;

/**
 * The movement keys a rider presses.
 */
public enum EnumKeybinds {
    /**
     * Only Forward and Back break a hover. Turning, jumping and sprinting leave a hovering mount
     * still.
     */
    Forward(true),
    Back(true),
    Left(false),
    Right(false),
    Jump(false),
    Sprint(false);

    private final boolean breaksHover;

    EnumKeybinds(boolean breaksHover) {
        this.breaksHover = breaksHover;
    }

    /**
     * @return whether pressing the key makes a hovering mount start moving again
     */
    public boolean breaksHover() {
        return this.breaksHover;
    }
}
