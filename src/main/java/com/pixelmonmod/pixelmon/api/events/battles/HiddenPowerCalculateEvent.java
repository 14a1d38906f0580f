/*
 * Carries an Element computed for a Pokemon, along with a free-form cause string, so listeners can
 * read the value or replace it through setCalculatedValue. The player and battle-wrapper getters
 * delegate to the Pokemon. The class has no cancel annotation, so a listener changes the outcome
 * only by setting a new Element.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class HiddenPowerCalculateEvent extends Event {
    private final String cause;
    private final Pokemon pokemon;
    private Element calculatedValue;

    public HiddenPowerCalculateEvent(String cause, Pokemon pokemon, Element calculatedValue) {
        this.cause = cause;
        this.pokemon = pokemon;
        this.calculatedValue = calculatedValue;
    }

    public String getCause() {
        return this.cause;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public Player getPlayer() {
        return pokemon.getOwnerPlayer();
    }

    /**
     * Matches the cause by String.equals against GAME_CAUSES, so "Battle" or "Command" give true,
     * while OTHER ("Unknown"), any unlisted text or a different letter case gives false; the list
     * is read at each call, so its current contents decide the answer.
     */
    public boolean isInternal() {
        return Constants.GAME_CAUSES.contains(this.getCause());
    }

    public Element getCalculatedValue() {
        return this.calculatedValue;
    }

    public void setCalculatedValue(Element calculatedValue) {
        this.calculatedValue = calculatedValue;
    }

    public Optional<PixelmonWrapper> getBattlePokemon() {
        return pokemon.getPixelmonWrapper();
    }

    public static class Constants {
        public static final String BATTLE = "Battle";
        public static final String COMMAND = "Command";
        public static final String OTHER = "Unknown";
        public static final List<String> GAME_CAUSES = Lists.newArrayList(BATTLE, COMMAND);
    }
}
