/*
 * Scales the catch bonus in battle by comparing the thrower's highest-level Pokémon with the
 * target's level.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class LevelBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {

        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        double ballBonus = type.getCatchBonus();

        if (mode == PokeBallMode.BATTLE)
        {
            BattleController bc = BattleRegistry.getBattle(thrower);
            if (bc == null) return ballBonus;

            // Starts at 0 and keeps the highest level among all Pokémon controlled by any
            // participant whose entity is the thrower, so finding no such participant leaves the
            // ball's configured bonus in place.
            int ownerPokemonLevel = 0;
            for (BattleParticipant p : bc.participants)
                if (p.getEntity() == thrower)
                    for (PixelmonWrapper pw : p.controlledPokemon)
                        ownerPokemonLevel = Math.max(ownerPokemonLevel, pw.getPokemonLevelNum());

            int targetPokemonLevel = pokemon.getPokemonLevel();

            // The comparisons are strict and checked from the largest ratio down. For example,
            // owner level 50 against target 12 passes 50 > 48 and gives 8, and owner 20 against
            // target 10 fails 20 > 20 but passes 20 > 10 and gives 2. Equal levels keep the
            // configured bonus.
            if (ownerPokemonLevel > 4 * targetPokemonLevel)
                ballBonus = 8;
            else if (ownerPokemonLevel > 2 * targetPokemonLevel)
                ballBonus = 4;
            else if (ownerPokemonLevel > targetPokemonLevel)
                ballBonus = 2;
        }

        return ballBonus;
    }
}
