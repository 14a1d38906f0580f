package com.pixelmonmod.tcg.client.gui.duel;

import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

/**
 * A card of the duel board with where it lies: on whose side, in which place and at which index
 * there.
 */
public class CardWithLocation {
    protected CommonCardState card;
    protected boolean isMine;
    protected BoardLocation location;
    protected int locationSubIndex;

    /**
     * The holder is reused: set replaces all four fields at once, so they never mix two cards.
     * Before the first set, the card and location are null.
     */
    public void set(CommonCardState card, boolean isMine, BoardLocation location, int locationSubIndex) {
        this.card = card;
        this.isMine = isMine;
        this.location = location;
        this.locationSubIndex = locationSubIndex;
    }

    public CommonCardState getCard() {
        return this.card;
    }

    public boolean isMine() {
        return this.isMine;
    }

    public BoardLocation getLocation() {
        return this.location;
    }

    public int getLocationSubIndex() {
        return this.locationSubIndex;
    }
}
