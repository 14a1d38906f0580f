/*
 * Groups Pokérus events under an abstract base that holds no state of its own. Spread holds a
 * party, a PixelmonWrapper and the donor PokerusStrain, and is split into a cancelable Pre and a
 * plain Post that share those fields. Cured holds the player, the Pokémon and its party, and has
 * no variant that can be cancelled.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class PokerusEvent extends Event {

    /**
     * When a Pokemon spreads Pokerus.
     * <p>
     * The {@link Pre} event can be cancelled.
     */
    public abstract static class Spread extends PokerusEvent {

        /**
         * These public final fields are shared by Pre and Post, so a listener can read the party,
         * wrapper and strain but cannot change them.
         */
        public final PlayerPartyStorage party;
        public final PixelmonWrapper wrapper;
        public final PokerusStrain donorType;

        public Spread(PlayerPartyStorage party, PixelmonWrapper wrapper, PokerusStrain donorType) {
            this.party = party;
            this.wrapper = wrapper;
            this.donorType = donorType;
        }

        /**
         * Carries the cancelable marker, unlike Post, so this is the only Spread variant on which
         * a listener may call setCanceled.
         */
        @Cancelable
        public static class Pre extends Spread {
            public Pre(PlayerPartyStorage party, PixelmonWrapper wrapper, PokerusStrain donorType) {
                super(party, wrapper, donorType);
            }
        }

        public static class Post extends Spread {
            public Post(PlayerPartyStorage party, PixelmonWrapper wrapper, PokerusStrain donorType) {
                super(party, wrapper, donorType);
            }
        }
    }

    /**
     * When a Pokemon is cured of Pokerus.
     */
    public static class Cured extends PokerusEvent {

        /**
         * Public and final; unlike Spread there is no Pre/Post split, and nothing here can be
         * cancelled or modified.
         */
        public final ServerPlayer player;
        public final Pokemon pokemon;
        public final PlayerPartyStorage party;

        public Cured(ServerPlayer player, Pokemon pokemon, PlayerPartyStorage party) {
            this.player = player;
            this.pokemon = pokemon;
            this.party = party;
        }
    }
}
