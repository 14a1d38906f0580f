package com.pixelmonmod.tcg.duel.state;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * The side of the board of the player at this client, hand included. A spectator sees the first
 * player's side this way, without the hand.
 */
public class PlayerClientMyState extends PlayerCommonState {
    private final List<CommonCardState> hand = Lists.newArrayList();

    public List<CommonCardState> getHand() {
        return this.hand;
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        // Cleared before refilling so each read replaces the hand instead of appending to the one
        // from the previous update.
        this.hand.clear();
        this.hand.addAll(PokemonCardState.readCards(tag.m_128437_("Hand", 10)));
    }
}
