/*
 * Holds one side of a duel board as the client rebuilds it from the tag that
 * PlayerServerState#writeView produces; subclasses add the hand when it is shown. read replaces
 * every field in turn, so each call overwrites the previous board instead of merging with it. The
 * getters hand out the live lists.
 */
package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * What a client knows of one side of a duel board: everything on the table, and only the sizes of
 * the hidden piles.
 */
public abstract class PlayerCommonState {
    protected String playerName = "";
    /**
     * Null when the tag has no "Active" entry, because the server writes that key only when the
     * slot is filled.
     */
    protected PokemonCardState active;
    protected final List<PokemonCardState> bench = Lists.newArrayList();
    protected final List<CommonCardState> discard = Lists.newArrayList();
    /**
     * Only the sizes of the deck, prizes and hand arrive here; their cards are never sent in this
     * tag.
     */
    protected int deckSize;
    protected int prizeCount;
    protected int handSize;

    public String getPlayerName() {
        return this.playerName;
    }

    @Nullable
    public PokemonCardState getActive() {
        return this.active;
    }

    public List<PokemonCardState> getBench() {
        return this.bench;
    }

    public List<CommonCardState> getDiscard() {
        return this.discard;
    }

    public int getDeckSize() {
        return this.deckSize;
    }

    public int getPrizeCount() {
        return this.prizeCount;
    }

    public int getHandSize() {
        return this.handSize;
    }

    /**
     * Reads what PlayerServerState#writeView wrote.
     */
    public void read(CompoundTag tag) {
        this.playerName = tag.m_128461_("Name");
        this.active = tag.m_128441_("Active") ? (PokemonCardState) CommonCardState.read(tag.m_128469_("Active")) : null;
        // Clearing first lets the same object be read again on every update without doubling the
        // cards.
        this.bench.clear();
        for (CommonCardState card : PokemonCardState.readCards(tag.m_128437_("Bench", 10))) {
            this.bench.add((PokemonCardState) card);
        }
        this.discard.clear();
        this.discard.addAll(PokemonCardState.readCards(tag.m_128437_("Discard", 10)));
        this.deckSize = tag.m_128451_("DeckSize");
        this.prizeCount = tag.m_128451_("PrizeCount");
        this.handSize = tag.m_128451_("HandSize");
    }
}
