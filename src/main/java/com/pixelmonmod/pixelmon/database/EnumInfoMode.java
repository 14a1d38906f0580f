/*
 * Five constants naming the values that EvolutionInfo's mode field can take.
 */
package com.pixelmonmod.pixelmon.database;

public enum EnumInfoMode {
    biome, stone, friendship, trade, evolutionRock
}
