/*
 * Records one use of a move: who ordered it, which Pokémon used it, the move, each target's name
 * and the results for each target. Names are captured as strings at construction and the attack is
 * stored through deepCopy(). appendLog then pairs each target name with its result by matching
 * names without regard to case.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.ParticipantType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Arrays;
import java.util.StringJoiner;

public class AttackAction extends PokemonRelatedBattleAction {
    protected final String pokemonName;
    protected final String participantName;
    /**
     * True for wild and raid Pokémon; their entries carry no trainer name and use the "used"
     * wording.
     */
    protected final boolean wildPokemon;

    protected final Attack attack;
    protected final String[] targets;

    protected final MoveResults[] moveResults;

    public AttackAction(int turn, PixelmonWrapper pokemon, Attack attack, PixelmonWrapper[] targets, MoveResults[] moveResults) {
        super(turn, pokemon);
        pokemonName = pokemon.getPokemonName();
        wildPokemon = isWildPokemon(pokemon.getParticipant());
        // participantName stays null for wild or raid Pokémon, and appendLog uses that to leave
        // out the "<trainer> told" prefix.
        participantName = wildPokemon ? null : pokemon.getParticipant().getDisplayName();
        // Each target wrapper must be non-null; only its name is kept.
        this.targets = Arrays.stream(targets).map(PixelmonWrapper::getPokemonName).toArray(String[]::new);
        this.moveResults = moveResults;
        this.attack = attack.deepCopy();
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // A Pokémon with a trainer prints "<trainer> told <name> to use <move> against ...", while
        // a wild one prints "<name> used <move> against ...".
        if(participantName != null) builder.append(participantName).append(" told ");
        builder.append(pokemonName);
        if(wildPokemon) builder.append(" used ");
        else builder.append(" to use ");
        builder.append(attack.getMove().getAttackName()).append(" against ");

        StringJoiner joiner = new StringJoiner(" and ");
        // Targets are joined with " and "; a target with no matching result prints "with results
        // null" through string concatenation.
        for (String target : targets) joiner.add(target + " with results " + getResults(target));
        builder.append(joiner);
        return true;
    }

    public MoveResults[] getMoveResults() {
        return moveResults;
    }

    /**
     * Returns the first non-null result whose target's name equals the given name, ignoring case,
     * or null if none matches; targets that share a name all get that first match.
     */
    private MoveResults getResults(String wrapper) {
        for (MoveResults moveResult : moveResults) {
            if(moveResult != null &&  moveResult.getTarget() != null && moveResult.getTarget().getPokemonName().equalsIgnoreCase(wrapper)) {
                return moveResult;
            }
        }
        return null;
    }

    /**
     * Raid Pokémon count as wild here, so they are logged without a trainer name.
     */
    protected boolean isWildPokemon(BattleParticipant participant) {
        return participant.getType() == ParticipantType.WildPokemon || participant.getType() == ParticipantType.RaidPokemon;
    }
}
