package com.pixelmonmod.pixelmon.api.events.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fires whenever the Hidden Power type is calculated.
 * <p>
 * This is best for <b>overriding the type</b>.
 */
public class HiddenPowerCalculateEvent extends Event {

    private final String cause;
    private final Pokemon pokemon;
    private final Player player;
    private Element calculatedValue;

    public HiddenPowerCalculateEvent(String cause, Pokemon pokemon, Player player, Element calculatedValue) {
        this.cause = cause;
        this.pokemon = pokemon;
        this.player = player;
        this.calculatedValue = calculatedValue;
    }

    /**
     * @return The cause of the event being called.
     */
    public String getCause() {
        return this.cause;
    }

    /**
     * @return The {@link Pokemon} using the move.
     */
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * @return The {@link Player} controlling the {@link Pokemon} using the move; may be {@code null}.
     */
    public Player getPlayer() {
        return this.player;
    }

    /**
     * This matches only BATTLE and COMMAND, so OTHER and custom causes count as external.
     */
    public boolean isInternal() {
        return Constants.GAME_CAUSES.contains(getCause());
    }

    /**
     * @return The {@link Element} value that will be used in calculations.
     */
    public Element getCalculatedValue() {
        return this.calculatedValue;
    }

    /**
     * Overrides the type that will be used in calculations.
     *
     * @param calculatedValue The new type to use in calculations.
     */
    public void setCalculatedValue(Element calculatedValue) {
        // Listeners that run later see this value, and the last value set is the one used.
        this.calculatedValue = calculatedValue;
    }

    /**
     * This delegates to the Pokemon. The result is empty when the Pokemon has no battle wrapper,
     * e.g. outside a battle.
     */
    public Optional<PixelmonWrapper> getBattlePokemon() {
        return this.pokemon.getPixelmonWrapper();
    }

    public static class Constants {

        public static final String BATTLE = "Battle";
        public static final String COMMAND = "Command";
        public static final String OTHER = "Unknown";

        /**
         * This is a mutable ArrayList, so contains is a linear scan, and additions change
         * isInternal globally.
         */
        public static final List<String> GAME_CAUSES = Lists.newArrayList(
                BATTLE,
                COMMAND
        );
    }
}
