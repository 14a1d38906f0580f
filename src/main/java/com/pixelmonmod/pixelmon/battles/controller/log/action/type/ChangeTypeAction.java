/*
 * Records a change to a Pokémon's list of types and prints the old and new lists side by side.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.stream.Collectors;

public class ChangeTypeAction extends BattleAction {
    protected final String pokemonName;
    protected final List<Element> newTypes;
    protected final List<Element> oldTypes;

    /**
     * The argument order is new types first, then old types. Both lists are copied into fresh
     * ArrayLists, so later edits to the caller's lists leave this entry as it was.
     */
    public ChangeTypeAction(int turn, PixelmonWrapper pokemon, List<Element> newTypes, List<Element> oldTypes) {
        super(turn);
        pokemonName = pokemon.getPokemonName();
        this.newTypes = Lists.newArrayList(newTypes);
        this.oldTypes = Lists.newArrayList(oldTypes);
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // Each list is joined with commas, and a null element prints as NULL; for example, old
        // types [A] and new types [B, null] print "changed types from A to B, NULL".
        builder.append(pokemonName).append(" changed types from ")
                .append(oldTypes.stream().map(element -> element == null ? "NULL" : element.name()).collect(Collectors.joining(", "))).append(" to ")
                .append(newTypes.stream().map(element -> element == null ? "NULL" : element.name()).collect(Collectors.joining(", ")));
        return true;
    }
}
