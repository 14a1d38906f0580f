/*
 * Makes the ball strong against Ultra Beasts and weak against everything else, and switches a
 * caught Pokémon to its "alien" palette when one exists.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class BeastBall implements BallLogic
{

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {

        // Reads the form's tags rather than calling isUltraBeast. It returns 5 for Ultra Beasts, 1
        // for forms tagged "transformsonbeastball" and the low shared rate for every other form,
        // and it never uses the ball's configured bonus.
        if (pokemon.getForm().getTags().isUltraBeast())
            return 5;
        else if (pokemon.getForm().getTags().hasTag("transformsonbeastball"))
            return 1;

        return ULTRA_BEAST_RATE;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon)
    {
        // The palette only changes when the Pokémon's gender has an "alien" palette for its
        // current form, so otherwise the palette is left as it is.
        if (pixelmon.getPokemon().getGender().hasPalette(pixelmon.getPokemon().getForm(), "alien"))
            pixelmon.getPokemon().setPalette("alien");
    }
}
