/*
 * Holds two players and two Pokémon in private final fields exposed only through getters, so
 * listeners cannot change who or what a trade involves. Both subclasses pass the same four values
 * to the shared constructor.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class PixelmonTradeEvent extends Event {

    private final Player player1, player2;
    private final Pokemon pokemon1, pokemon2;

    public PixelmonTradeEvent(Player player1, Player player2, Pokemon pokemon1, Pokemon pokemon2) {

        this.player1 = player1;
        this.player2 = player2;

        this.pokemon1 = pokemon1;
        this.pokemon2 = pokemon2;
    }

    public Player getPlayer1() {
        return player1;
    }

    public Player getPlayer2() {
        return player2;
    }

    public Pokemon getPokemon1() {
        return pokemon1;
    }

    public Pokemon getPokemon2() {
        return pokemon2;
    }

    /**
     * Only this variant carries the cancelable marker, so setCanceled is allowed on Pre alone.
     */
    @Cancelable
    public static class Pre extends PixelmonTradeEvent {

        public Pre(Player player1, Player player2, Pokemon pokemon1, Pokemon pokemon2) {
            super(player1, player2, pokemon1, pokemon2);
        }
    }

    /**
     * Not cancelable; it offers the same read-only getters as Pre.
     */
    public static class Post extends PixelmonTradeEvent {

        public Post(Player player1, Player player2, Pokemon pokemon1, Pokemon pokemon2) {
            super(player1, player2, pokemon1, pokemon2);
        }
    }
}
