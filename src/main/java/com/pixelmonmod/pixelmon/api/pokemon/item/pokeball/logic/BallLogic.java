/*
 * Defines the hooks that each Poké Ball type can override: the catch bonus, a change to the
 * capture rate, and effects after a successful or failed capture. The defaults return the ball's
 * configured bonus and the unchanged rate, and the two effect hooks do nothing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

/**
 * Classes that implement this determine the capture behaviour of an individual {@link PokeBall}
 *
 */
public interface BallLogic
{
    /**
     * A shared rate that the default getCatchBonus and most implementations here return when the
     * target is an Ultra Beast.
     */
    double ULTRA_BEAST_RATE = 0.10009765625;

    /**
     * For example, a configured bonus of 1.5 gives ULTRA_BEAST_RATE against an Ultra Beast and 1.5
     * against anything else, while a bonus of 255 is returned for both.
     */
    default double getCatchBonus(PokeBall type, @Nullable PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode)
    {
        if (type.getCatchBonus() >= 255) return type.getCatchBonus(); // bonuses of 255 or more are kept as they are

        return pokemon.isUltraBeast() ? ULTRA_BEAST_RATE : type.getCatchBonus();
    }

    default void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {}

    /**
     * The default leaves the incoming capture rate untouched, so only implementations that
     * override this hook change it.
     */
    default int modifyCaptureRate(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon, int catchRate)
    {
        return catchRate;
    }

    /**
     * This default does nothing after a failed capture.
     */
    default void doFailEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {}
}
