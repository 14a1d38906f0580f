package com.pixelmonmod.pixelmon.enums;

/**
 * The gimmick item a player has selected: none, a mega bracelet (mega evolution) or a dynamax
 * band (dynamax).
 */
public enum EnumMegaItem {
    None(false, false),
    BraceletORAS(true, false),
    DynamaxBand(false, true);

    private final boolean mega;
    private final boolean dynamax;

    EnumMegaItem(boolean mega, boolean dynamax) {
        this.mega = mega;
        this.dynamax = dynamax;
    }

    /**
     * Reads the same flag as canMega, so the two always agree.
     */
    public boolean canEvolve() {
        return this.mega;
    }

    public boolean canMega() {
        return this.mega;
    }

    public boolean canDynamax() {
        return this.dynamax;
    }

    /**
     * @return whether the item allows any gimmick at all
     */
    public boolean canSpecialEvolve() {
        return this.mega || this.dynamax;
    }
}
