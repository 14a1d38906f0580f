/*
 * Gives 3.5 when hasType for BUG and WATER is true for either the form or the battle wrapper, and
 * 1 otherwise.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

public class NetBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        Optional<PixelmonWrapper> pw = pokemon.getPixelmonWrapper();
        // The wrapper's types also count when a wrapper exists; without one, only the form is
        // checked.
        return (pokemon.getForm().hasType(Element.BUG, Element.WATER) || (pw.isPresent() && pw.get().hasType(Element.BUG, Element.WATER))) ? 3.5D : 1D;
    }

}
