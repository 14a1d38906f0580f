/*
 * Records that a Pokémon's ability was replaced, keeping the Pokémon's name plus the old and new
 * abilities, and writes them out as one sentence.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ChangeAbilityAction extends BattleAction {
    protected final String pokemonName;
    protected final Ability oldAbility;
    protected final Ability newAbility;

    public ChangeAbilityAction(int turn, PixelmonWrapper pokemon, Ability oldAbility, Ability newAbility) {
        super(turn);
        // The name is read once here, so the entry holds the name the Pokémon had when the change
        // was recorded.
        this.pokemonName = pokemon.getPokemonName();
        this.oldAbility = oldAbility;
        this.newAbility = newAbility;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // Both abilities must be non-null, since getName is called on each.
        builder.append(pokemonName).append(" changed abilities from ")
                .append(oldAbility.getName()).append(" to ").append(newAbility.getName());
        return true;
    }
}
