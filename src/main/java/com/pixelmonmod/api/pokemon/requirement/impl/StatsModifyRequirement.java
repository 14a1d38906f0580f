/*
 * Checks that a Pokémon's computed battle stat reaches a minimum value. Each instance is tied to
 * one BattleStatsType, and its key set is looked up in a static map when the instance is
 * constructed. createInstance passes the same stat type on, so a parsed requirement keeps the stat
 * of the prototype that parsed it. Applying it leaves the Pokémon unchanged.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Map;
import java.util.Set;

/**
 * Matches Pokémon whose calculated stat is at least the value. Applying it changes nothing, since the stat cannot be set directly.
 */
public class StatsModifyRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * Filled by the static block at the end of the class. Java runs static initializers in textual
     * order, so the map exists before the block adds to it, and both finish before any constructor
     * reads it.
     */
    private static final Map<BattleStatsType, Set<String>> KEYS_BY_STAT = Maps.newHashMap();
    private static final int DEFAULT_VALUE = 0;

    private final BattleStatsType statType;

    public StatsModifyRequirement(BattleStatsType statType) {
        // A stat type with no entry in the map would give the base class null keys. The static
        // block covers six types.
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE);
        this.statType = statType;
    }

    public StatsModifyRequirement(BattleStatsType statType, int value) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE, value);
        this.statType = statType;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new StatsModifyRequirement(this.statType, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Inclusive lower bound: a stat of 120 matches any value up to 120, and the default of 0
        // matches any non-negative stat.
        return pixelmon.getStat(this.statType) >= this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
    }

    static {
        // These key sets all begin with "mod", which keeps them apart from the exact-match keys in
        // StatsRequirement.
        KEYS_BY_STAT.put(BattleStatsType.HP, Sets.newHashSet("modhpstat", "modstathp"));
        KEYS_BY_STAT.put(BattleStatsType.ATTACK, Sets.newHashSet("modattackstat", "modatkstat", "modstatatk"));
        KEYS_BY_STAT.put(BattleStatsType.DEFENSE, Sets.newHashSet("moddefencestat", "moddefensestat", "moddefstat", "modstatdef"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_ATTACK, Sets.newHashSet("modspecialattackstat", "modspatkstat", "modstatspatk"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_DEFENSE, Sets.newHashSet("modspecialdefencestat", "modspecialdefensestat", "modspdefstat", "modstatspdef"));
        KEYS_BY_STAT.put(BattleStatsType.SPEED, Sets.newHashSet("modspeedstat", "modspdstat", "modstatspd"));
    }
}
