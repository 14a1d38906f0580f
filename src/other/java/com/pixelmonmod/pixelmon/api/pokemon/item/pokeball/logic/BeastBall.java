/*
 * Sets the catch multiplier for a ball that favours Ultra Beasts: 5 for them, 1 for forms tagged
 * transformsonbeastball, and 0.1 for all others. After a capture it applies an alien palette where
 * one exists.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class BeastBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // Order matters here: a form that is an Ultra Beast and also carries the tag still gets 5.
        if (pokemon.getForm().getTags().isUltraBeast()) return 5D;
        if (pokemon.getForm().getTags().hasTag("transformsonbeastball")) return 1D;
        return 0.1D;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {
        // The palette is switched only when the gender offers alien for this form, so other
        // Pokémon keep theirs.
        if (pixelmon.getPokemon().getGender().hasPalette(pixelmon.getPokemon().getForm(), "alien")) {
            pixelmon.getPokemon().setPalette("alien");
        }
    }
}
