package com.pixelmonmod.pixelmon.enums;

/**
 * The state of a feature a player can have, such as a charm: not owned, owned but switched off,
 * or active.
 */
public enum EnumFeatureState {
    Disabled,
    Available,
    Active;

    /**
     * Available means owned but off, so only Active counts.
     */
    public boolean isActive() {
        return this == Active;
    }
}
