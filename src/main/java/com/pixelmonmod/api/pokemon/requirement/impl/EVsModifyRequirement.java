/*
 * Builds one requirement per battle stat for modifying EVs. The stat chosen at construction picks
 * its own key set from the static map, and createInstance passes that stat on so parsed instances
 * keep it. Matching needs the EV to equal the value exactly. Applying calls addStat instead of
 * setStat, and the aliases are the plain EV keys with a "mod" prefix.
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

public class EVsModifyRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * Maps each of the six battle stats to its aliases and is filled once in the static block
     * below.
     */
    private static final Map<BattleStatsType, Set<String>> KEYS_BY_STAT = Maps.newHashMap();

    static {
        KEYS_BY_STAT.put(BattleStatsType.HP, Sets.newHashSet("modevhp", "modhpev", "modevshp"));
        KEYS_BY_STAT.put(BattleStatsType.ATTACK, Sets.newHashSet("modevattack", "modevatk", "modatkev", "modattackev"));
        KEYS_BY_STAT.put(BattleStatsType.DEFENSE, Sets.newHashSet("modevdefence", "modevdefense", "modevdef", "moddefev", "moddefenseev", "moddefenceev"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_ATTACK, Sets.newHashSet("modevspecialattack", "modevspatk", "modspatkev", "modspecialattackev"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_DEFENSE, Sets.newHashSet("modevspecialdefence", "modevspecialdefense", "modevspdef", "modspdefev", "modspecialdefenseev", "modspecialdefenceev"));
        KEYS_BY_STAT.put(BattleStatsType.SPEED, Sets.newHashSet("modevspeed", "modevspd", "modspdev", "modspeedev"));
    }

    /**
     * The value used when a spec gives no number, passed to the base class.
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * Fixed per instance; it decides both which EV is read and which is changed.
     */
    private final BattleStatsType statType;

    public EVsModifyRequirement(BattleStatsType statType) {
        // HashMap.get returns null for any stat type not among the six keys filled in above.
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE);
        this.statType = statType;
    }

    public EVsModifyRequirement(BattleStatsType statType, int value) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE, value);
        this.statType = statType;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // Passes this instance's stat type on, so parsing with a "modevspd" prototype yields a
        // SPEED requirement.
        return ParseAttempt.success(new EVsModifyRequirement(this.statType, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Exact equality test on the single EV for statType.
        return pixelmon.getStats().getEVs().getStat(this.statType) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The value goes through addStat on the EVs object, unlike EVsRequirement, which uses
        // setStat.
        pixelmon.getStats().getEVs().addStat(this.statType, this.value);
    }
}
