/*
 * One instance is built per battle stat and fixes a single IV to an exact value. The keys are the
 * iv-prefixed aliases registered for that stat in the static block, and createInstance carries the
 * stat into each parsed copy. Parsed values must lie between 0 and 31. applyData writes the value
 * with setStat, so isDataMatch holds for that stat right afterwards.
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

public class IVsRequirement extends AbstractIntegerPokemonRequirement
{

    /**
     * Filled by the static block below before any constructor can run. The constructors look up
     * the alias set for their stat here.
     */
    private static final Map<BattleStatsType, Set<String>> KEYS_BY_STAT = Maps.newHashMap();
    private static final int DEFAULT_VALUE = 0;

    /**
     * Selects the IV that every read and write of this instance uses.
     */
    private final BattleStatsType statType;

    public IVsRequirement(BattleStatsType statType) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE);
        this.statType = statType;
    }

    public IVsRequirement(BattleStatsType statType, int value) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE, value);
        this.statType = statType;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // Both bounds are inclusive: 0 and 31 succeed, while -1 or 32 return an error attempt.
        // Only parsed values pass through this check; the int constructor accepts any value.
        if (!(value <= 31 && value >= 0)) return ParseAttempt.error("IV outside of valid range! Cannot be greater than 31 or less than 0");
        return ParseAttempt.success(new IVsRequirement(statType, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getStats().getIVs().getStat(statType) == value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Overwrites the IV with the value instead of adjusting it.
        pixelmon.getStats().getIVs().setStat(statType, value);
    }

    static {
        // A stat type with no entry here would give the constructors a null key set from the map
        // lookup.
        KEYS_BY_STAT.put(BattleStatsType.HP, Sets.newHashSet("ivhp"));
        KEYS_BY_STAT.put(BattleStatsType.ATTACK, Sets.newHashSet("ivattack", "ivatk"));
        KEYS_BY_STAT.put(BattleStatsType.DEFENSE, Sets.newHashSet("ivdefence", "ivdefense", "ivdef"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_ATTACK, Sets.newHashSet("ivspecialattack", "ivspatk"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_DEFENSE, Sets.newHashSet("ivspecialdefence", "ivspecialdefense", "ivspdef"));
        KEYS_BY_STAT.put(BattleStatsType.SPEED, Sets.newHashSet("ivspeed", "ivspd"));
    }
}
