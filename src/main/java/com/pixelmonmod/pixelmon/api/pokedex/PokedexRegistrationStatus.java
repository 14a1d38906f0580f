package com.pixelmonmod.pixelmon.api.pokedex;

/**
 * How far a player has got with a Pokédex entry. Sent by ordinal, so the order is fixed.
 */
public enum PokedexRegistrationStatus {
    UNKNOWN,
    SEEN,
    CAUGHT;

    /**
     * @return the status with that ordinal, or UNKNOWN for one out of range
     */
    public static PokedexRegistrationStatus get(int ordinal) {
        PokedexRegistrationStatus[] values = values();
        // A negative or too large ordinal, such as 3, falls back to UNKNOWN instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : UNKNOWN;
    }

    public boolean isAtLeast(PokedexRegistrationStatus other) {
        // Relies on the declared order, so CAUGHT counts as at least SEEN.
        return this.ordinal() >= other.ordinal();
    }
}
