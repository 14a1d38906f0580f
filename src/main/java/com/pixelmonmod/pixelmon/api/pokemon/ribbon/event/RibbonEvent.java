/*
 * Forge events that report a ribbon being given to a Pokémon, taken from it, or set as its
 * displayed ribbon. Each action has a Pre variant, marked @Cancelable and given setters so
 * listeners can cancel it or change the values it carries, and a Post variant with no setters that
 * only reports them. Every variant shares the pokemon and ribbon fields held in this base class.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.event;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Base class for all ribbon events.
 */
public class RibbonEvent extends Event {

    /**
     * Final, so each event stays tied to one Pokémon; ribbon below is non-final because the Pre
     * subclasses' setRibbon methods overwrite it.
     */
    protected final Pokemon pokemon;
    protected Ribbon ribbon;

    public RibbonEvent(Pokemon pokemon, Ribbon ribbon) {
        this.pokemon = pokemon;
        this.ribbon = ribbon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public Ribbon getRibbon() {
        return ribbon;
    }

    public static class ReceiveRibbon extends RibbonEvent {

        /**
         * Whether the received ribbon is to be displayed; only ReceiveRibbon.Pre can change it
         * after construction.
         */
        protected boolean shouldDisplay;

        public ReceiveRibbon(Pokemon pokemon, Ribbon ribbon, boolean shouldDisplay) {
            super(pokemon, ribbon);
            this.shouldDisplay = shouldDisplay;
        }

        public boolean isShouldDisplay() {
            return this.shouldDisplay;
        }

        @Cancelable
        public static class Pre extends ReceiveRibbon {
            public Pre(Pokemon pokemon, Ribbon ribbon, boolean shouldDisplay) {
                super(pokemon, ribbon, shouldDisplay);
            }

            /**
             * Replaces the carried ribbon, so any later getRibbon() call on this event returns the
             * new value.
             */
            public void setRibbon(Ribbon ribbon) {
                this.ribbon = ribbon;
            }

            public void setShouldDisplay(boolean shouldDisplay) {
                this.shouldDisplay = shouldDisplay;
            }
        }

        public static class Post extends ReceiveRibbon {
            public Post(Pokemon pokemon, Ribbon ribbon, boolean shouldDisplay) {
                super(pokemon, ribbon, shouldDisplay);
            }
        }
    }

    public static class RemoveRibbon extends RibbonEvent {

        /**
         * Whether the ribbon being removed was the displayed one;
         * RemoveRibbon.Pre.setRemoveDisplayed overwrites it.
         */
        protected boolean wasDisplay;

        public RemoveRibbon(Pokemon pokemon, Ribbon ribbon, boolean wasDisplay) {
            super(pokemon, ribbon);
            this.wasDisplay = wasDisplay;
        }

        public boolean wasDisplayed() {
            return this.wasDisplay;
        }

        @Cancelable
        public static class Pre extends RemoveRibbon {
            public Pre(Pokemon pokemon, Ribbon ribbon, boolean wasDisplay) {
                super(pokemon, ribbon, wasDisplay);
            }

            public void setRibbon(Ribbon ribbon) {
                this.ribbon = ribbon;
            }

            /**
             * Writes the same field that wasDisplayed() reads, despite the different method name.
             */
            public void setRemoveDisplayed(boolean wasDisplayed) {
                this.wasDisplay = wasDisplayed;
            }
        }

        public static class Post extends RemoveRibbon {
            public Post(Pokemon pokemon, Ribbon ribbon, boolean wasDisplay) {
                super(pokemon, ribbon, wasDisplay);
            }
        }
    }

    public static class SetDisplayedRibbon extends RibbonEvent {

        protected final ServerPlayer player;

        public SetDisplayedRibbon(Pokemon pokemon, Ribbon ribbon, ServerPlayer player) {
            super(pokemon, ribbon);
            this.player = player;
        }

        @Nullable
        public ServerPlayer getPlayer() {
            return player;
        }

        /**
         * Unlike the other Pre events, only the ribbon can be changed here, because the player
         * field is final.
         */
        @Cancelable
        public static class Pre extends SetDisplayedRibbon {
            public Pre(Pokemon pokemon, Ribbon ribbon, ServerPlayer player) {
                super(pokemon, ribbon, player);
            }

            public void setRibbon(Ribbon ribbon) {
                this.ribbon = ribbon;
            }
        }

        public static class Post extends SetDisplayedRibbon {
            public Post(Pokemon pokemon, Ribbon ribbon, ServerPlayer player) {
                super(pokemon, ribbon, player);
            }
        }
    }
}
