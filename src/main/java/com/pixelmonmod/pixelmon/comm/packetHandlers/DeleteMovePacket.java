/*
 * Handles a client request, on the server, to remove one move from a party Pokémon. The handler
 * refuses while the player is in a battle, finds the Pokémon by UUID in the player's party, and
 * refuses when it has one move or fewer or the chosen slot is empty. Otherwise it shifts the later
 * moves down one slot, clears the last slot, and marks the moveset changed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player makes a party Pokémon forget one of its moves; the moves after it move up a slot. A
 * Pokémon always keeps at least one move.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DeleteMovePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    /**
     * Slot of the move to delete, 0 to 3.
     */
    private int moveIndex;

    public DeleteMovePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public DeleteMovePacket(UUID pokemonUUID, int moveIndex) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.moveIndex = moveIndex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        // Only the low byte of the index is written; readByte gives back -128 to 127, which covers
        // slots 0 to 3.
        buffer.writeByte(this.moveIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.moveIndex = buffer.readByte();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Moves cannot be deleted while the sender is in any battle.
        if (BattleRegistry.getBattle(player) != null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // A missing party or a UUID not in it ends the request quietly.
        Pokemon pokemon = party == null ? null : party.find(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        Moveset moveset = pokemon.getMoveset();
        // Keeps a Pokémon's only move, and ignores a request for an empty slot.
        if (moveset.size() <= 1 || moveset.get(this.moveIndex) == null) {
            return;
        }
        // Example: deleting slot 1 of [A,B,C,D] copies C into 1 and D into 2, then slot 3 is
        // cleared, giving [A,C,D,null].
        for (int i = this.moveIndex; i < 3; i++) {
            moveset.set(i, moveset.get(i + 1));
        }
        moveset.set(3, null);
        // Flags the moveset as changed so it is sent to the client.
        pokemon.markDirty(EnumUpdateType.Moveset);
    }
}
