/*
 * Client-to-server packet for a turn action: playing a hand card onto a board spot, using a
 * Pokémon Power, attacking, or ending the turn. All four fields are always sent, but the handler
 * uses only those its action needs and passes them to the matching method of the sender's game.
 */
package com.pixelmonmod.tcg.network.packets.battles;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.duel.state.GameServerState;
import com.pixelmonmod.tcg.duel.state.PlayerServerState;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player asks to do something on their turn: play a card of their hand onto a Pokémon spot,
 * use a Pokémon Power, attack or end the turn.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class GenericActionRequestPacket extends AbstractTCGPacket {
    /**
     * Chooses which game method handles the request.
     */
    private Action action;
    /**
     * Position in the sender's hand, read only for PLAY_CARD.
     */
    private int handIndex;
    /**
     * Board area of the spot; PLAY_CARD and ABILITY use it.
     */
    private BoardLocation location;
    /**
     * Slot within the location, or the attack's index for ATTACK.
     */
    private int index;

    public GenericActionRequestPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * The hand index is only read for PLAY_CARD, the board spot for PLAY_CARD and ABILITY, and the
     * index alone is the attack for ATTACK.
     */
    public GenericActionRequestPacket(Action action, int handIndex, BoardLocation location, int index) {
        this();
        this.action = action;
        this.handIndex = handIndex;
        this.location = location;
        this.index = index;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Enums go on the wire by ordinal, so both sides need the same constant order; location
        // must be non-null even for ATTACK and PASS_TURN.
        buffer.writeInt(this.action.ordinal());
        buffer.writeInt(this.handIndex);
        buffer.writeInt(this.location.ordinal());
        buffer.writeInt(this.index);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Turns the ordinal back into the constant through values(), the reverse of encode.
        this.action = Action.values()[buffer.readInt()];
        this.handIndex = buffer.readInt();
        this.location = BoardLocation.values()[buffer.readInt()];
        this.index = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        GameServerState game = sender == null ? null : GameServerState.getGame(sender);
        // Ignored unless the sender is a player in a game.
        PlayerServerState player = game == null ? null : game.getPlayer(sender);
        if (player == null) {
            return;
        }
        // Checking whether it is the player's turn and whether the move is legal is left to the
        // called game methods.
        switch (this.action) {
            case PLAY_CARD:
                game.playCard(player, this.handIndex, this.location, this.index);
                break;
            case ABILITY:
                game.useAbility(player, this.location, this.index);
                break;
            case ATTACK:
                // Only the index travels here, so the location and hand index sent with it are
                // unused.
                game.attack(player, this.index);
                break;
            case PASS_TURN:
                game.passTurn(player);
                break;
        }
    }

    /**
     * Ordinals of these constants are written on the wire, so adding or reordering them changes
     * the encoding.
     */
    public enum Action {
        PLAY_CARD,
        ABILITY,
        ATTACK,
        PASS_TURN
    }
}
