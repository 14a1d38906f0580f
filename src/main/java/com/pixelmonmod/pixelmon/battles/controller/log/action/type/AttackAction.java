/*
 * Records one executed move as a log entry. The constructor stores the user's name, whether its
 * side counts as wild, the trainer name, the target names as strings and the attack returned by
 * deepCopy. appendLog builds a sentence from those values and pairs each target name with a
 * MoveResults entry through getResults.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Arrays;
import java.util.StringJoiner;

import net.minecraft.network.chat.Component;

public class AttackAction extends PokemonRelatedBattleAction {
    protected final String pokemonName;
    protected final Component participantName;
    protected final boolean wildPokemon;
    protected final Attack attack;
    protected final String[] targets;
    protected final MoveResults[] moveResults;

    public AttackAction(int turn, PixelmonWrapper pokemon, Attack attack, PixelmonWrapper[] targets, MoveResults[] moveResults) {
        super(turn, pokemon);
        this.pokemonName = pokemon.getPokemonName();
        this.wildPokemon = this.isWildPokemon(pokemon.getParticipant());
        // Wild and raid sides get a null participantName. appendLog then skips the "told" prefix
        // and uses "used" instead of "to use".
        this.participantName = this.wildPokemon ? null : pokemon.getParticipant().getName();
        this.targets = Arrays.stream(targets).map(PixelmonWrapper::getPokemonName).toArray(String[]::new);
        this.moveResults = moveResults;
        this.attack = attack.deepCopy();
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        if (this.participantName != null) { builder.append(this.participantName).append(" told "); }

        builder.append(this.pokemonName);
        if (this.wildPokemon) { builder.append(" used "); } else { builder.append(" to use "); }
        builder.append(this.attack.getMove().getAttackName())
                .append(" against ");

        StringJoiner joiner = new StringJoiner(" and ");

        // A target with no matching result still appears in the sentence, and string concatenation
        // prints the missing result as "null".
        for (String target : this.targets) { joiner.add(target + " with results " + this.getResults(target)); }

        builder.append(joiner);

        return true;
    }

    public MoveResults[] getMoveResults() { return this.moveResults; }

    /**
     * Scans moveResults in order and skips null entries and entries without a target. It returns
     * the first result whose target's Pokémon name matches ignoring case, or null if none does.
     */
    private MoveResults getResults(String wrapper) {
        for (MoveResults moveResult : this.moveResults) {
            if (moveResult != null && moveResult.getTarget() != null) {
                if (moveResult.getTarget().getPokemonName().equalsIgnoreCase(wrapper)) { return moveResult; }
            }
        }
        return null;
    }

    protected boolean isWildPokemon(BattleParticipant participant) { return participant.isWild() || participant.isRaid(); }
}
