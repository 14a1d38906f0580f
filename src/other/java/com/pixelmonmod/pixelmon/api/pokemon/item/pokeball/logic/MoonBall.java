/*
 * Gives a 4 catch multiplier to a fixed group of species and 1 to all others, ignoring the ball
 * type's own bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class MoonBall implements BallLogic {

    /**
     * Holds sixteen species in a HashSet built once in the static initializer and shared by every
     * instance. A species joins the bonus only by being listed here.
     */
    private static final Set<RegistryValue<Species>> BONUS;
    static {
        BONUS = Sets.newHashSet(
                PixelmonSpecies.NIDORANFEMALE,
                PixelmonSpecies.NIDORINA,
                PixelmonSpecies.NIDOQUEEN,
                PixelmonSpecies.NIDORANMALE,
                PixelmonSpecies.NIDORINO,
                PixelmonSpecies.NIDOKING,
                PixelmonSpecies.CLEFFA,
                PixelmonSpecies.CLEFAIRY,
                PixelmonSpecies.CLEFABLE,
                PixelmonSpecies.IGGLYBUFF,
                PixelmonSpecies.JIGGLYPUFF,
                PixelmonSpecies.WIGGLYTUFF,
                PixelmonSpecies.SKITTY,
                PixelmonSpecies.DELCATTY,
                PixelmonSpecies.MUNNA,
                PixelmonSpecies.MUSHARNA
        );
    }

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // The whole set is passed to isPokemonValue, and a true result selects 4.
        return pokemon.isPokemonValue(BONUS) ? 4D : 1D;
    }
}
