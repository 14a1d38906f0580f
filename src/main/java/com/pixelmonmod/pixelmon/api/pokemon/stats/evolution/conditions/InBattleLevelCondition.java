/*
 * Passes only when the Pokémon's most recent level-up is recorded as battle experience, read from
 * the last level type in its PokemonLevel container. The condition takes no parameters, and its
 * description is a fixed translation key.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.MutableComponent;

public class InBattleLevelCondition extends EvoCondition {
    public InBattleLevelCondition() {
        super( "insideBattle");
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        PokemonLevel pokemonLevel = pixelmon.getPokemon().getPokemonLevelContainer();
        // Any ExperienceGainType other than BATTLE fails, whatever the current level is.
        return pokemonLevel.getLastLevelType() == ExperienceGainType.BATTLE;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.insidebattle");
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        PokemonLevel pokemonLevel = pokemon.getPokemonLevelContainer();
        return pokemonLevel.getLastLevelType() == ExperienceGainType.BATTLE;
    }
}
