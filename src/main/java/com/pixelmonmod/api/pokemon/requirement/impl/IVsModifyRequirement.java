/*
 * One instance is built per battle stat and covers a single IV, using the mod-prefixed aliases
 * registered for that stat in the static block. The stat type picks the key set in the
 * constructor, and createInstance carries it into each parsed copy. isDataMatch compares the
 * stored IV for exact equality. applyData passes the value to addStat, while IVsRequirement calls
 * setStat. createInstance accepts any integer without a range check.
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

public class IVsModifyRequirement extends AbstractIntegerPokemonRequirement
{

    /**
     * Filled by the static block below. Static initialisation finishes before any constructor
     * runs, so the lookups in the constructors always see the full map.
     */
    private static final Map<BattleStatsType, Set<String>> KEYS_BY_STAT = Maps.newHashMap();
    private static final int DEFAULT_VALUE = 0;

    /**
     * Selects the IV that every read and write of this instance uses.
     */
    private final BattleStatsType statType;

    public IVsModifyRequirement(BattleStatsType statType) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE);
        this.statType = statType;
    }

    public IVsModifyRequirement(BattleStatsType statType, int value) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE, value);
        this.statType = statType;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        return ParseAttempt.success(new IVsModifyRequirement(statType, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Exact equality only; an IV one point off does not match.
        return pixelmon.getStats().getIVs().getStat(statType) == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The value goes to addStat rather than setStat, and each further call passes it again.
        pixelmon.getStats().getIVs().addStat(statType, value);
    }

    static {
        // A stat type with no entry here would give the constructors a null key set from the map
        // lookup.
        KEYS_BY_STAT.put(BattleStatsType.HP, Sets.newHashSet("modhpiv"));
        KEYS_BY_STAT.put(BattleStatsType.ATTACK, Sets.newHashSet("modattackiv", "modatkiv"));
        KEYS_BY_STAT.put(BattleStatsType.DEFENSE, Sets.newHashSet("moddefenceiv", "moddefenseiv", "moddefiv"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_ATTACK, Sets.newHashSet("modifyspecialattackiv", "modspatkiv"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_DEFENSE, Sets.newHashSet("modspecialdefenceiv", "modspecialdefenseiv", "modspdefiv"));
        KEYS_BY_STAT.put(BattleStatsType.SPEED, Sets.newHashSet("modspeediv", "modspdiv"));
    }
}
