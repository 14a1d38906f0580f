/*
 * Checks that a Pokémon's computed battle stat equals a value exactly. Each instance is tied to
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
 * Matches Pokémon whose calculated stat (from level, base stats, IVs, EVs and nature) equals the value. The stat cannot be set directly, so applying it changes nothing.
 */
public class StatsRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * Filled by the static block at the end of the class. Static initializers run in textual
     * order, so the map is created before the block fills it, and both finish before any
     * constructor reads it.
     */
    private static final Map<BattleStatsType, Set<String>> KEYS_BY_STAT = Maps.newHashMap();
    private static final int DEFAULT_VALUE = 0;

    private final BattleStatsType statType;

    public StatsRequirement(BattleStatsType statType) {
        // A stat type with no entry in the map would give the base class null keys. The static
        // block covers six types.
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE);
        this.statType = statType;
    }

    public StatsRequirement(BattleStatsType statType, int value) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE, value);
        this.statType = statType;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new StatsRequirement(this.statType, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // An exact match: a stat of 120 matches only the value 120, and the default of 0 matches
        // only a stat of 0.
        return pixelmon.getStat(this.statType) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
    }

    static {
        // These keys lack the "mod" prefix used by StatsModifyRequirement's minimum-value keys, so
        // the two requirement types do not share keys.
        KEYS_BY_STAT.put(BattleStatsType.HP, Sets.newHashSet("hpstat", "stathp"));
        KEYS_BY_STAT.put(BattleStatsType.ATTACK, Sets.newHashSet("attackstat", "atkstat", "statatk"));
        KEYS_BY_STAT.put(BattleStatsType.DEFENSE, Sets.newHashSet("defencestat", "defensestat", "defstat", "statdef"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_ATTACK, Sets.newHashSet("specialattackstat", "spatkstat", "statspatk"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_DEFENSE, Sets.newHashSet("specialdefencestat", "specialdefensestat", "spdefstat", "statspdef"));
        KEYS_BY_STAT.put(BattleStatsType.SPEED, Sets.newHashSet("speedstat", "spdstat", "statspd"));
    }
}
