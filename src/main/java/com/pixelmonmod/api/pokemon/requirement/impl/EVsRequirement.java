/*
 * Requires or sets one EV to an exact number, with one instance per battle stat. The stat passed
 * to the constructor selects its alias set from the static map, and createInstance carries that
 * stat into every parsed instance. Matching compares the chosen EV for equality, and applying
 * writes the value with setStat.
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

public class EVsRequirement extends AbstractIntegerPokemonRequirement {

    /**
     * Static table of aliases per stat; for instance "evatk" and "atkev" both belong to ATTACK.
     */
    private static final Map<BattleStatsType, Set<String>> KEYS_BY_STAT = Maps.newHashMap();

    static {
        KEYS_BY_STAT.put(BattleStatsType.HP, Sets.newHashSet("evhp", "hpev", "evshp"));
        KEYS_BY_STAT.put(BattleStatsType.ATTACK, Sets.newHashSet("evattack", "evatk", "atkev", "attackev"));
        KEYS_BY_STAT.put(BattleStatsType.DEFENSE, Sets.newHashSet("evdefence", "evdefense", "evdef", "defev", "defenseev", "defenceev"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_ATTACK, Sets.newHashSet("evspecialattack", "evspatk", "spatkev", "specialattackev"));
        KEYS_BY_STAT.put(BattleStatsType.SPECIAL_DEFENSE, Sets.newHashSet("evspecialdefence", "evspecialdefense", "evspdef", "spdefev", "specialdefenseev", "specialdefenceev"));
        KEYS_BY_STAT.put(BattleStatsType.SPEED, Sets.newHashSet("evspeed", "evspd", "spdev", "speedev"));
    }

    /**
     * Used by the base class as the fallback number, so a bare key means 0 EVs.
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * The one EV this instance reads and writes.
     */
    private final BattleStatsType statType;

    public EVsRequirement(BattleStatsType statType) {
        // A stat type missing from the map gives null here, since HashMap.get returns null for
        // absent keys.
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE);
        this.statType = statType;
    }

    public EVsRequirement(BattleStatsType statType, int value) {
        super(KEYS_BY_STAT.get(statType), DEFAULT_VALUE, value);
        this.statType = statType;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Integer>> createInstance(Integer value) {
        // Keeping this.statType means the prototype that matched the key decides the stat of the
        // parsed requirement.
        return ParseAttempt.success(new EVsRequirement(this.statType, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Strict equality: a requirement of 252 fails for a Pokémon holding 251 or 253.
        return pixelmon.getStats().getEVs().getStat(this.statType) == this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Replaces the EV with the value through setStat, so the result matches isDataMatch for
        // the same instance.
        pixelmon.getStats().getEVs().setStat(this.statType, this.value);
    }
}
