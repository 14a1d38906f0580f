/*
 * After a capture, sets the Pokémon's friendship to a fixed value and pushes that change out.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

public class FriendBall implements BallLogic
{

    @Override
    public void doAfterEffect(PokeBall type, PokeBallEntity entity, PixelmonEntity p) {
        // Overwrites friendship with 150 whatever its previous value was, so a higher value is
        // lowered too.
        p.getPokemon().setFriendship(150);
        p.update(EnumUpdateType.Friendship);
    }
}
