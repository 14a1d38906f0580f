package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired through the steps of catching a Pokémon with a Poké Ball.
 */
public abstract class CaptureEvent extends Event {

    /**
     * Private and final, set once; every capture step carries the player who threw.
     */
    private final ServerPlayer player;

    protected CaptureEvent(ServerPlayer player) {
        this.player = player;
    }

    /**
     * The player who threw the ball.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Fired when a ball hits a wild Pokémon, before the catch is rolled. Cancelling it stops the
     * capture attempt.
     */
    @Cancelable
    public static class StartCapture extends CaptureEvent {

        private final PixelmonEntity pokemon;
        /**
         * Nullable, unlike in SuccessfulCapture and FailedCapture, because a capture may start
         * with no ball entity.
         */
        @Nullable
        private final PokeBallEntity pokeBall;
        private final CaptureValues captureValues;

        public StartCapture(ServerPlayer player, PixelmonEntity pokemon, @Nullable PokeBallEntity pokeBall, CaptureValues captureValues) {
            super(player);
            this.pokemon = pokemon;
            this.pokeBall = pokeBall;
            this.captureValues = captureValues;
        }

        public PixelmonEntity getPokemon() {
            return this.pokemon;
        }

        @Nullable
        public PokeBallEntity getPokeBall() {
            return this.pokeBall;
        }

        /**
         * The catch rate and ball bonus; listeners may change them.
         */
        public CaptureValues getCaptureValues() {
            // Returns the same object on every call, so a listener's changes are seen by later
            // listeners and by the roll.
            return this.captureValues;
        }
    }

    /**
     * Fired when a ball is thrown at the Pokémon won in a raid, before the catch is rolled.
     * Cancelling it stops the capture attempt.
     */
    @Cancelable
    public static class StartRaidCapture extends CaptureEvent {

        /**
         * Raid captures carry the Pokemon data and the raid rather than an entity.
         */
        private final Pokemon raidPokemon;
        private final RaidData raid;
        private final CaptureValues captureValues;

        public StartRaidCapture(ServerPlayer player, Pokemon raidPokemon, RaidData raid, CaptureValues captureValues) {
            super(player);
            this.raidPokemon = raidPokemon;
            this.raid = raid;
            this.captureValues = captureValues;
        }

        public Pokemon getRaidPokemon() {
            return this.raidPokemon;
        }

        public RaidData getRaid() {
            return this.raid;
        }

        public CaptureValues getCaptureValues() {
            return this.captureValues;
        }
    }

    /**
     * Fired when a catch succeeds, before the Pokémon is given to the player. Cancelling it lets
     * the Pokémon break free.
     */
    @Cancelable
    public static class SuccessfulCapture extends CaptureEvent {

        /**
         * The only field a listener can replace, through setPokemon.
         */
        private PixelmonEntity pokemon;
        private final PokeBallEntity pokeBall;

        public SuccessfulCapture(ServerPlayer player, PixelmonEntity pokemon, PokeBallEntity pokeBall) {
            super(player);
            this.pokemon = pokemon;
            this.pokeBall = pokeBall;
        }

        public PixelmonEntity getPokemon() {
            return this.pokemon;
        }

        public void setPokemon(PixelmonEntity pokemon) {
            this.pokemon = pokemon;
        }

        public PokeBallEntity getPokeBall() {
            return this.pokeBall;
        }
    }

    /**
     * Fired when the Pokémon breaks free.
     */
    public static class FailedCapture extends CaptureEvent {

        private final PixelmonEntity pokemon;
        private final PokeBallEntity pokeBall;

        public FailedCapture(ServerPlayer player, PixelmonEntity pokemon, PokeBallEntity pokeBall) {
            super(player);
            this.pokemon = pokemon;
            this.pokeBall = pokeBall;
        }

        public PixelmonEntity getPokemon() {
            return this.pokemon;
        }

        public PokeBallEntity getPokeBall() {
            return this.pokeBall;
        }
    }

    /**
     * Fired when the Pokémon won in a raid is caught, before it is given to the player. Cancelling
     * it lets the Pokémon break free.
     */
    @Cancelable
    public static class SuccessfulRaidCapture extends CaptureEvent {

        /**
         * Has no CaptureValues, because the catch has already been rolled.
         */
        private final Pokemon raidPokemon;
        private final RaidData raid;

        public SuccessfulRaidCapture(ServerPlayer player, Pokemon raidPokemon, RaidData raid) {
            super(player);
            this.raidPokemon = raidPokemon;
            this.raid = raid;
        }

        public Pokemon getRaidPokemon() {
            return this.raidPokemon;
        }

        public RaidData getRaid() {
            return this.raid;
        }
    }
}
