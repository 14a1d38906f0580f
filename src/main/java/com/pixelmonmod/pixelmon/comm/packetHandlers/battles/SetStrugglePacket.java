/*
 * Receives a struggle request and resolves the battle, the sender's participant and the Pokémon.
 * It then picks one opposing target and sets the Pokémon to struggle against it. A failed lookup,
 * or having no opponent at all, ends the handler with nothing changed. The UUID is written before
 * the battle index, and decode reads them in that order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player's Pokémon has no move it can use and struggles this turn, against an adjacent
 * opponent.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SetStrugglePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private int battleIndex;

    public SetStrugglePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SetStrugglePacket(UUID pokemonUUID, int battleIndex) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.battleIndex = battleIndex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.battleIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.battleIndex = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleController bc = BattleRegistry.getBattle(this.battleIndex);
        if (bc == null) {
            return;
        }
        PlayerParticipant participant = bc.getPlayer(player);
        if (participant == null) {
            return;
        }
        PixelmonWrapper pw = participant.getPokemonFromUUID(this.pokemonUUID);
        if (pw == null) {
            return;
        }
        // Adjacent opponents are tried first. When none are adjacent, the handler falls back to
        // all opposing Pokémon so the struggle still gets a target.
        List<PixelmonWrapper> opponents = bc.getAdjacentOpponents(pw);
        if (opponents.isEmpty()) {
            opponents = bc.getOpponentPokemon(pw);
        }
        if (opponents.isEmpty()) {
            return;
        }
        // Only the first Pokémon of whichever list was used becomes the target, wrapped in an
        // unmodifiable one-element list. For example, with adjacent opponents [A, B] the target is
        // A.
        pw.setStruggle(List.of(opponents.get(0)));
    }
}
