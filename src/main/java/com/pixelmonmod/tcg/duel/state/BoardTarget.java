/*
 * Carries one board pick over the network: write puts the side flag, the location's ordinal and
 * the index into a buffer, and read takes them back in the same order.
 */
package com.pixelmonmod.tcg.duel.state;

import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A card picked on the board by the player playing a card: on their own side or the opponent's.
 */
public class BoardTarget {
    private final boolean opponent;
    private final BoardLocation location;
    private final int index;

    public BoardTarget(boolean opponent, BoardLocation location, int index) {
        this.opponent = opponent;
        this.location = location;
        this.index = index;
    }

    public boolean isOpponent() {
        return this.opponent;
    }

    public BoardLocation getLocation() {
        return this.location;
    }

    public int getIndex() {
        return this.index;
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.opponent);
        // The location travels as its enum ordinal, so both ends need the same BoardLocation
        // constant order.
        buffer.writeInt(this.location.ordinal());
        buffer.writeInt(this.index);
    }

    public static BoardTarget read(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, matching the write order of boolean, ordinal,
        // index; an ordinal outside the enum throws ArrayIndexOutOfBoundsException.
        return new BoardTarget(buffer.readBoolean(), BoardLocation.values()[buffer.readInt()], buffer.readInt());
    }
}
