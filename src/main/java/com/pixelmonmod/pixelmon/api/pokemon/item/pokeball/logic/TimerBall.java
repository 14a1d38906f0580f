/*
 * Computes the Timer Ball multiplier, which grows by a fixed step per battle turn and is capped at
 * 4. Ultra Beasts get a fixed small value, and a target with no entity or battle controller gets
 * 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

/**
 * Timer Ball: gets stronger the longer the battle lasts:
 *             <code>
 *             x = min(4.0, (0.3*turn+1))
 *             </code>
 */
public class TimerBall implements BallLogic {
    /**
     * The per-turn increment is slightly above 0.3, so the cap is reached on turn 10, where 1 + 10
     * × 0.300048828125 ≈ 4.0005 is clamped to 4.0.
     */
    private static final double TIMER_BALL_CONSTANT = 0.300048828125;

    @Override
    public double getCatchBonus(final PokeBall type, final PokeBallEntity entity, final Player thrower, final Pokemon pokemon, final PokeBallMode mode) {
        if (pokemon.isUltraBeast())
            return 0.10009765625;

        final Optional<PixelmonEntity> o = pokemon.getPixelmonEntity();

        if (o.isPresent() && o.get().battleController != null) {
            final double turn = o.get().battleController.battleTurn;

            // For example, turn 0 gives 1.0, turn 5 gives about 2.5, and turn 10 or later gives
            // 4.0.
            return Math.min(4.0, 1.0 + turn * TIMER_BALL_CONSTANT);
        }

        return 1.0;
    }
}
