/*
 * Names the kinds of evolution rule, and each IEvolutionData implementation reports one through
 * getType.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

public enum EvolutionType
{
    Level, Trade, EvolutionStone, Friendship, Move, Proximity, LevelHeldItem, Mantyke
}
