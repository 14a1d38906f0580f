package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a {@link Pokemon}'s EVs are calculated and added.
 *
 */
public class EVGainEvent extends Event
{
    protected final Pokemon pokemon;
    protected final EVYields originalEVYields;
    /**
     * This starts as the same reference as originalEVYields. Only Pre.setYield makes the two
     * differ.
     */
    protected EVYields evYields;

    protected EVGainEvent(Pokemon pokemon, EVYields evYields) {
        this.pokemon = pokemon;
        // The reference is kept as given, not copied. If the EVYields object is changed in place,
        // the "original" view changes too.
        this.originalEVYields = evYields;
        this.evYields = evYields;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public EVYields getOriginalEVYields() {
        return this.originalEVYields;
    }

    public EVYields getEvYields() {
        return this.evYields;
    }

    /**
     * <p><i>Cancellable</i></p>
     * <p><i>Fired before a {@link Pokemon}'s EVs are altered</i></p>
     */
    @Cancelable
    public static class Pre extends EVGainEvent
    {
        public Pre(Pokemon pokemon, EVYields evYields) {
            super(pokemon, evYields);
        }

        /**
         * Change the yield to be added to a {@link Pokemon}'s EVs.
         *
         * @param evYields The new {@link EVYields} for the Pokemon's EVs
         */
        public void setYield(EVYields evYields) {
            // This only swaps the reference, and the original yields are still available through
            // getOriginalEVYields.
            this.evYields = evYields;
        }
    }

    /**
     * <p><i>Fired when a {@link Pokemon}'s EVs are being altered</i></p>
     */
    public static class Post extends EVGainEvent
    {
        public Post(Pokemon pokemon, EVYields evYields) {
            super(pokemon, evYields);
        }
    }

    /**
     * Fired when a {@link Pokemon}'s EV yield is doubled.
     */
    public static class DoubleYieldEvent extends EVGainEvent
    {
        /**
         * This class is not cancelable itself. Only its Pre subclass can be cancelled.
         */
        public DoubleYieldEvent(Pokemon pokemon, EVYields evYields) {
            super(pokemon, evYields);
        }

        /**
         * <p><i>Cancellable</i></p>
         * <p><i>Fired before a {@link Pokemon}'s EV yield is doubled.</i></p>
         */
        @Cancelable
        public static class Pre extends DoubleYieldEvent
        {
            public Pre(Pokemon pokemon, EVYields evYields) {
                super(pokemon, evYields);
            }
        }

        /**
         * <p><i>Fired after a {@link Pokemon}'s EV yield is doubled.</i></p>
         */
        public static class Post extends DoubleYieldEvent
        {
            public Post(Pokemon pokemon, EVYields evYields) {
                super(pokemon, evYields);
            }
        }
    }
}
