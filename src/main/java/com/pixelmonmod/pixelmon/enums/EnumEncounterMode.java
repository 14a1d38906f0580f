package com.pixelmonmod.pixelmon.enums;

/**
 * How often an encounter (a trainer, a shrine) can be faced.
 */
public enum EnumEncounterMode {
    Once,
    OncePerPlayer,
    OncePerMCDay,
    OncePerDay,
    Unlimited;

    /**
     * @return true for the modes that free up again after a while (a Minecraft day or a real day)
     */
    public boolean isTimedAccess() {
        return this == OncePerMCDay || this == OncePerDay;
    }

    /**
     * @return the mode with that index, or Once for an unknown one
     */
    public static EnumEncounterMode getFromIndex(int index) {
        EnumEncounterMode[] values = values();
        // An index out of range, e.g. -1 or 5, gives Once.
        return index >= 0 && index < values.length ? values[index] : Once;
    }
}
