/*
 * After a capture, gives the Pokémon a randomly chosen festive palette when its gender properties
 * offer one. The catch bonus is left at the interface default.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import java.util.List;

import javax.annotation.Nullable;

public class ChristmasBallLogic implements BallLogic
{
    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon)
    {
        Pokemon pokemon = pixelmon.getPokemon();
        // Collects the name of every palette that matches "christmas" or "elf", so a Pokémon with
        // both kinds can receive either one.
        List<String> christmasPalettes = Lists.newArrayList();
        for(PaletteProperties palette : pokemon.getGenderProperties().getPalettes())
        {
            if(palette.is("christmas") || palette.is("elf"))
                christmasPalettes.add(palette.getName());
        }
        // When no palette matches, the palette stays unchanged and RandomHelper is not called.
        if(!christmasPalettes.isEmpty())
            pokemon.setPalette(RandomHelper.getRandomElementFromList(christmasPalettes));
    }
}
