package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * One player of a duel as the server holds it: every pile, the Pokémon in play, what was done this
 * turn and what the player still has to choose.
 */
public class PlayerServerState {
    private final ServerPlayer player;
    private final int index;
    private final List<CommonCardState> deck = Lists.newArrayList();
    private final List<CommonCardState> hand = Lists.newArrayList();
    private final List<CommonCardState> discard = Lists.newArrayList();
    private final List<CommonCardState> prizes = Lists.newArrayList();
    private PokemonCardState active;
    private final List<PokemonCardState> bench = Lists.newArrayList();
    /**
     * The request at the head is the one the player has to answer now; getRequest peeks without
     * removing it.
     */
    private final Deque<DuelRequest> requests = new ArrayDeque<>();
    /**
     * Coin flips this player has not acknowledged seeing yet, true for heads.
     */
    private final List<Boolean> coinFlips = Lists.newArrayList();
    private boolean energyAttached;
    private boolean retreated;
    private boolean inGUI;

    /**
     * Each card of the deck list becomes its own CommonCardState, in list order; the deck is not
     * shuffled here.
     */
    public PlayerServerState(ServerPlayer player, int index, List<ImmutableCard> deck) {
        this.player = player;
        this.index = index;
        for (ImmutableCard card : deck) {
            this.deck.add(new CommonCardState(card));
        }
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public String getPlayerName() {
        return this.player.m_36316_().getName();
    }

    public int getIndex() {
        return this.index;
    }

    public List<CommonCardState> getDeck() {
        return this.deck;
    }

    public List<CommonCardState> getHand() {
        return this.hand;
    }

    public List<CommonCardState> getDiscard() {
        return this.discard;
    }

    public List<CommonCardState> getPrizes() {
        return this.prizes;
    }

    @Nullable
    public PokemonCardState getActive() {
        return this.active;
    }

    public void setActive(@Nullable PokemonCardState active) {
        this.active = active;
    }

    public List<PokemonCardState> getBench() {
        return this.bench;
    }

    /**
     * The active Pokémon (if any) followed by the benched ones.
     */
    public List<PokemonCardState> getInPlay() {
        // A new list on each call, so adding to it or removing from it changes neither the active
        // spot nor the bench.
        List<PokemonCardState> inPlay = Lists.newArrayList();
        if (this.active != null) {
            inPlay.add(this.active);
        }
        inPlay.addAll(this.bench);
        return inPlay;
    }

    public boolean hasPokemonInPlay() {
        return this.active != null || !this.bench.isEmpty();
    }

    /**
     * The Pokémon at an active or bench target, or null when there is none.
     */
    @Nullable
    public PokemonCardState getPokemon(BoardLocation location, int index) {
        // The index is ignored for the active spot; a bench index out of range, or any other
        // location, gives null.
        if (location == BoardLocation.ACTIVE) {
            return this.active;
        }
        if (location == BoardLocation.BENCH && index >= 0 && index < this.bench.size()) {
            return this.bench.get(index);
        }
        return null;
    }

    /**
     * Puts a Pokémon in the place of another one in play (after evolving, devolving and so on).
     */
    public void replace(PokemonCardState old, PokemonCardState replacement) {
        // When old is neither the active Pokémon nor on the bench, nothing changes.
        if (this.active == old) {
            this.active = replacement;
        } else {
            int index = this.bench.indexOf(old);
            if (index >= 0) {
                this.bench.set(index, replacement);
            }
        }
    }

    /**
     * Takes a Pokémon out of play, leaving its place empty.
     */
    public void remove(PokemonCardState pokemon) {
        // Removing from the bench moves the later bench indices down by one; removing the active
        // leaves it null.
        if (this.active == pokemon) {
            this.active = null;
        } else {
            this.bench.remove(pokemon);
        }
    }

    /**
     * Draws up to count cards and returns how many were drawn.
     */
    public int draw(int count) {
        int drawn = 0;
        // Stops early on an empty deck, so the result can be less than count; index 0 is the top.
        // For example, count 3 with 2 cards left draws 2 and returns 2.
        while (drawn < count && !this.deck.isEmpty()) {
            this.hand.add(this.deck.remove(0));
            drawn++;
        }
        return drawn;
    }

    public void shuffleDeck(Random random) {
        Collections.shuffle(this.deck, random);
    }

    /**
     * Shuffles the whole hand into the deck.
     */
    public void shuffleHandIntoDeck(Random random) {
        // The hand goes into the deck before the shuffle so its cards mix with the rest.
        this.deck.addAll(this.hand);
        this.hand.clear();
        this.shuffleDeck(random);
    }

    public void discard(PokemonCardState pokemon) {
        // Taken out of play first, then the card and everything attached to it or under it go to
        // the discard pile.
        this.remove(pokemon);
        this.discard.addAll(pokemon.getAllCards());
    }

    public boolean hasBasicPokemonInHand() {
        for (CommonCardState card : this.hand) {
            if (card.getData().isBasicPokemon()) {
                return true;
            }
        }
        return false;
    }

    public Deque<DuelRequest> getRequests() {
        return this.requests;
    }

    @Nullable
    public DuelRequest getRequest() {
        return this.requests.peek();
    }

    public List<Boolean> getCoinFlips() {
        return this.coinFlips;
    }

    public boolean hasAttachedEnergy() {
        return this.energyAttached;
    }

    public void setAttachedEnergy() {
        this.energyAttached = true;
    }

    public boolean hasRetreated() {
        return this.retreated;
    }

    public void setRetreated() {
        this.retreated = true;
    }

    /**
     * Clears only the once-per-turn flags; requests and coin flips carry over.
     */
    public void resetTurn() {
        this.energyAttached = false;
        this.retreated = false;
    }

    public boolean isInGUI() {
        return this.inGUI;
    }

    public void setInGUI(boolean inGUI) {
        this.inGUI = inGUI;
    }

    /**
     * This side of the board for a client: the hand's cards only for its owner.
     */
    public CompoundTag writeView(boolean owner) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", this.getPlayerName());
        if (this.active != null) {
            tag.m_128365_("Active", this.active.write(true));
        }
        tag.m_128365_("Bench", PokemonCardState.writeCards(this.bench));
        tag.m_128365_("Discard", PokemonCardState.writeCards(this.discard));
        tag.m_128405_("DeckSize", this.deck.size());
        tag.m_128405_("PrizeCount", this.prizes.size());
        tag.m_128405_("HandSize", this.hand.size());
        // Only the owner gets the hand's cards; the other client gets HandSize alone.
        if (owner) {
            tag.m_128365_("Hand", PokemonCardState.writeCards(this.hand));
        }
        return tag;
    }
}
