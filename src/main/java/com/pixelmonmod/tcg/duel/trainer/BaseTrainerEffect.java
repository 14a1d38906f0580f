package com.pixelmonmod.tcg.duel.trainer;

import com.pixelmonmod.tcg.duel.state.BoardTarget;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.duel.state.PokemonCardState;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * What a trainer card does when played. Effects are registered in TrainerEffects under their id,
 * and a trainer card uses the effect named like the card.
 */
public abstract class BaseTrainerEffect {

    /**
     * The class name, so "Prof. Oak" finds ProfOak once both are reduced to an id.
     */
    public String getId() {
        // Renaming a subclass changes its id, and so which cards find it.
        return this.getClass().getSimpleName();
    }

    /**
     * Plays the card, already taken out of the hand. Returns false, changing nothing, when the card
     * cannot be played now or with these targets; it then goes back to the hand.
     */
    public abstract boolean play(GameServerState game, PlayerServerState player, CommonCardState card, List<BoardTarget> targets);

    /**
     * Whether play puts the card somewhere itself (attached or on the bench) instead of the discard
     * pile.
     */
    public boolean staysInPlay() {
        return false;
    }

    /**
     * For attached cards: whether the card is discarded at the end of this turn.
     */
    public boolean discardAtEndOfTurn(boolean ownersTurn, int attachedTurn, int turn) {
        return false;
    }

    /**
     * For attached cards: the damage the Pokémon it is attached to does, before weakness and
     * resistance.
     */
    public int modifyDamageDealt(int damage) {
        return damage;
    }

    /**
     * For attached cards: the damage the Pokémon it is attached to takes, after weakness and
     * resistance.
     */
    public int modifyDamageTaken(int damage) {
        return damage;
    }

    /**
     * The cards of a pile that match, in pile order.
     */
    protected static List<CommonCardState> filter(List<CommonCardState> cards, Predicate<CommonCardState> predicate) {
        // Returns a new list, so removing from it leaves the pile alone.
        return cards.stream().filter(predicate).collect(Collectors.toList());
    }

    /**
     * The target at a position of the list, or null when there are not that many.
     */
    @Nullable
    protected static BoardTarget target(List<BoardTarget> targets, int position) {
        // Lets effects treat a target the client did not send as null.
        return position < targets.size() ? targets.get(position) : null;
    }

    /**
     * The Pokémon in play a target points at, on the side it names.
     */
    @Nullable
    protected static PokemonCardState pokemon(GameServerState game, PlayerServerState player, @Nullable BoardTarget target) {
        if (target == null) {
            return null;
        }
        // The side is picked relative to this player, and a missing opponent gives null.
        PlayerServerState owner = target.isOpponent() ? game.getOpponent(player) : player;
        return owner == null ? null : owner.getPokemon(target.getLocation(), target.getIndex());
    }

    /**
     * The card of the player's own hand or discard pile a target points at.
     */
    @Nullable
    protected static CommonCardState ownCard(PlayerServerState player, @Nullable BoardTarget target, BoardLocation location) {
        // A target on the opponent's side, or at another location than the one asked for, never
        // resolves to a card.
        if (target == null || target.isOpponent() || target.getLocation() != location) {
            return null;
        }
        // Only hand and discard are resolved; any other location gives null.
        List<CommonCardState> pile = location == BoardLocation.HAND ? player.getHand() : location == BoardLocation.DISCARD ? player.getDiscard() : null;
        if (pile == null || target.getIndex() < 0 || target.getIndex() >= pile.size()) {
            return null;
        }
        return pile.get(target.getIndex());
    }
}
