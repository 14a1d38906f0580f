/*
 * Gives a catch bonus of 8 in battle when the thrower fields a Pokémon of the target's species
 * with a compatible gender. After a capture, it switches the Pokémon to a "valentine" palette when
 * one exists.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class LoveBall implements BallLogic
{

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode)
    {
        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        // Outside battle, or when there is no battle for the thrower, the ball's configured bonus
        // is the result.
        double ballBonus = type.getCatchBonus();

        if (mode == PokeBallMode.BATTLE)
        {
            BattleController bc = BattleRegistry.getBattle(thrower);
            if (bc == null) return ballBonus;

            // only the thrower's first participant is checked
            for (BattleParticipant p : bc.participants)
                if (p.getEntity() == thrower)
                {
                    // A match needs the species name to equal the wrapper's Pokémon name and the
                    // target's gender to report itself compatible with the wrapper's gender. One
                    // match anywhere in the controlled list is enough.
                    for (PixelmonWrapper pw : p.controlledPokemon)
                        if (pokemon.getSpecies().getName().equals(pw.getPokemonName()) && pokemon.getGender().isCompatible(pw.getGender()))
                            return 8;
                    // Any participant after the first one that belongs to the thrower is never
                    // examined.
                    break;
                }
        }

        return ballBonus;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon)
    {
        // Palette names are compared case-insensitively, so "Valentine" also matches.
        for(PaletteProperties palette : pixelmon.getGenderProperties().getPalettes())
        {
            if(palette.getName().equalsIgnoreCase("valentine"))
            {
                pixelmon.getPokemon().setPalette(palette);
                // Stops at the first match, so when several palettes match, the earliest one in
                // the list wins.
                return;
            }
        }
    }
}
