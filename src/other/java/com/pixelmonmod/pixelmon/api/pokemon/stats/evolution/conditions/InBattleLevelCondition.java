/*
 * Evolution condition that passes only when the Pokémon's level container records BATTLE as the
 * experience gain type of its last level. It takes no parameters, so every instance behaves the
 * same, and it does not override getDescription.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class InBattleLevelCondition extends EvoCondition {

    public InBattleLevelCondition() {
        super("insideBattle");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        PokemonLevel levelContainer = pixelmon.getPokemon().getPokemonLevelContainer();
        return levelContainer.getLastLevelType() == ExperienceGainType.BATTLE;
    }
}
