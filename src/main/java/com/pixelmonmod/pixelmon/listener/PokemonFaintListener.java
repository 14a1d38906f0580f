package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A Pokémon that faints loses a point of friendship, as in the games.
 */
public class PokemonFaintListener {

    @SubscribeEvent
    public static void onFaint(PixelmonFaintEvent.Post event) {
        Pokemon pokemon = event.getPokemon();
        // An event without a Pokémon is ignored; each faint costs exactly one point.
        if (pokemon != null) {
            pokemon.decreaseFriendship(1);
        }
    }
}
