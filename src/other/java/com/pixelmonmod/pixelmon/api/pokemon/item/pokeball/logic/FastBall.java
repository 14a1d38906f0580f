/*
 * Gives a catch-rate multiplier for a thrown ball: 4 when the target's form has a base Speed of at
 * least 100, else 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

/**
 * Holds no fields, so one instance can serve every throw.
 */
public class FastBall implements BallLogic {

    /**
     * Only the target's form decides the result; the ball type, entity, thrower and mode are
     * ignored. For example, base Speed 101 gives 4 and 99 gives 1.
     */
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // The comparison uses the target species' base Speed, not its current stat. 100 exactly
        // qualifies.
        return (pokemon.getForm().getBattleStats().getStat(BattleStatsType.SPEED) >= 100) ? 4D : 1D;
    }
}
