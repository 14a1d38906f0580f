/*
 * Lists each battle format with how many Pokémon per side are on the field. Each format also has a
 * translation key and can be looked up by name, ignoring case.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

/**
 * How many Pokémon each side has on the field at once.
 */
public enum BattleType implements ITranslatable {
    SINGLE(1),
    DOUBLE(2),
    TRIPLE(3),
    /**
     * ROTATION keeps three on the field, while HORDE counts 1, the same as SINGLE.
     */
    ROTATION(3),
    HORDE(1);

    private final int numPokemon;

    BattleType(int numPokemon) {
        this.numPokemon = numPokemon;
    }

    public int getNumPokemon() {
        return this.numPokemon;
    }

    @Override
    public String getTranslationKey() {
        return "enum.battletype." + this.name().toLowerCase(Locale.ROOT);
    }

    public static BattleType getFromName(String name) {
        for (BattleType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // An unknown name returns null rather than a default, so callers must handle it.
        return null;
    }
}
