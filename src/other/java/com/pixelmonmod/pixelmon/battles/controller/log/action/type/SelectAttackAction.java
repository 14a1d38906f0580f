/*
 * Records the move a participant picked for one of its Pokémon, the chosen targets, and whether
 * mega evolution was requested along with it. The attack is reduced to its name at construction,
 * while the targets are kept as wrappers and named only when the log is written.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;
import java.util.stream.Collectors;

public class SelectAttackAction extends BattleAction {
    private final String participantName;
    private final String pokemonName;
    protected final String attackName;
    protected final List<PixelmonWrapper> targets;
    protected final boolean megaEvolve;

    public SelectAttackAction(int turn, PixelmonWrapper wrapper, Attack attack, List<PixelmonWrapper> targets, boolean megaEvolve) {
        super(turn);
        participantName = wrapper.getParticipant().getDisplayName();
        pokemonName = wrapper.getPokemonName();
        this.attackName = attack.getMove().getAttackName();
        // The list is copied, so later changes to the caller's list don't change the recorded
        // targets, but the wrappers inside are the same objects.
        this.targets = Lists.newArrayList(targets);
        this.megaEvolve = megaEvolve;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        builder.append(participantName).append(" selected attack ").append(attackName).append(" for ");
        // Target names are read from the wrappers at log time and joined with commas; an empty
        // list leaves nothing after "targeting".
        builder.append(pokemonName).append(" targeting ").append(targets.stream().map(PixelmonWrapper::getPokemonName).collect(Collectors.joining(", ")));
        // The mega evolution note is added only when it was chosen with this attack.
        if(megaEvolve) builder.append(" and opted to mega evolve");
        return true;
    }
}
