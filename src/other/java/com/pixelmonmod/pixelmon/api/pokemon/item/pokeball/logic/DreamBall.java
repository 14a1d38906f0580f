/*
 * Raises the catch multiplier to 4 for a sleeping target in battle; in every other case it returns
 * the PokeBall type's own bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class DreamBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        double ballBonus = type.getCatchBonus();
        // Only battle throws qualify, and only when the thrower has a registered battle; the
        // controller serves only as this guard.
        if (mode == PokeBallMode.BATTLE) {
            BattleController bc = BattleRegistry.getBattle(thrower);
            if (bc == null) return ballBonus;
            // Sleep is read from the battle wrapper, so a Pokémon without a wrapper counts as
            // awake.
            if (pokemon.getPixelmonWrapper().map(pw -> pw.hasStatus(StatusType.Sleep)).orElse(false)) {
                return 4D;
            }
        }
        return ballBonus;
    }

}
