/*
 * Defines the hooks through which a ball type supplies its behaviour: a catch multiplier, a
 * capture-rate adjustment, and effects after a capture or a failed one. Implementations override
 * only the hooks they change. By default the multiplier is the PokeBall type's own bonus, the
 * capture rate is returned as given, and both effects do nothing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public interface BallLogic {

    default double getCatchBonus(PokeBall type, @Nullable PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        return type.getCatchBonus();
    }

    default void doAfterEffect(PokeBall type, @Nullable  PokeBallEntity entity, PixelmonEntity pixelmon) { }

    default int modifyCaptureRate(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon, int catchRate) {
        return catchRate;
    }

    default void doFailEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) { }
}
