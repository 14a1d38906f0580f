package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.Set;
import java.util.function.Function;

/**
 * The ways a form can learn a move, each checking one of the form's move lists.
 */
public enum BaseStatsLearnType {
    /**
     * Each constant picks one list from Moves. contains uses ImmutableAttack's equality.
     */
    LEVEL_UP(Moves::getAllLevelUpMoves),
    TM_TR_HM(Moves::getAllTMTRHMMoves),
    TUTOR(Moves::getTutorMoves),
    EGG(Moves::getEggMoves),
    TRANSFER(Moves::getTransferMoves);

    private final Function<Moves, Set<ImmutableAttack>> moves;

    BaseStatsLearnType(Function<Moves, Set<ImmutableAttack>> moves) {
        this.moves = moves;
    }

    /**
     * @return whether the form learns the move this way
     */
    public boolean canLearn(Stats stats, ImmutableAttack attack) {
        // A form with no move list learns nothing in any of these ways, rather than throwing.
        return stats.getMoves() != null && this.moves.apply(stats.getMoves()).contains(attack);
    }
}
