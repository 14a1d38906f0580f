/*
 * Computes a catch multiplier that rises as the thrower's strongest battling Pokémon outlevels the
 * target. Outside battle, or when the thrower is not higher, it falls back to the ball type's own
 * bonus.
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

public class LevelBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        double ballBonus = type.getCatchBonus();
        if (mode == PokeBallMode.BATTLE) {
            BattleController bc = BattleRegistry.getBattle(thrower);
            if (bc == null) return ballBonus;
            // Starting at 0 means a thrower with no matching participant or no controlled Pokémon
            // never beats a target level, so the type bonus stays.
            int ownerPokemonLevel = 0;
            for (BattleParticipant p : bc.participants) {
                // Participants are matched to the thrower by reference, and the highest level
                // among that participant's controlled Pokémon is kept.
                if (p.getEntity() == thrower) {
                    for (PixelmonWrapper pw : p.controlledPokemon) {
                        ownerPokemonLevel = Math.max(ownerPokemonLevel, pw.getPokemonLevelNum());
                    }
                }
            }
            int targetPokemonLevel = pokemon.getPokemonLevel();
            // The largest ratio is tested first because any level above four times the target also
            // passes the weaker tests. Against a target of 10, an owner at 50 gives 8, at 25 gives
            // 4 and at 15 gives 2. An owner at 10 keeps the type bonus, because the comparisons
            // are strict.
            if (ownerPokemonLevel > 4 * targetPokemonLevel) {
                ballBonus = 8D;
            } else if (ownerPokemonLevel > 2 * targetPokemonLevel) {
                ballBonus = 4D;
            } else if (ownerPokemonLevel > targetPokemonLevel) {
                ballBonus = 2D;
            }
        }
        return ballBonus;
    }

}
