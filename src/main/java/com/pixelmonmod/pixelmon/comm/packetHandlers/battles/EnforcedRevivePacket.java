/*
 * Lets a player in a battle name one fainted party Pokémon by UUID to bring back. The handler
 * checks, in order, that the sender is in a battle, that they are a participant with revivePending
 * set, and that the named Pokémon is in their party, fainted and not in controlledPokemon. If any
 * check fails the packet is dropped with no reply; otherwise the Pokémon gets half its max HP and
 * everyone in the battle is told.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The fainted Pokémon a player chose to revive (Revival Blessing); it comes back with half its HP.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class EnforcedRevivePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;

    public EnforcedRevivePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * Chains to the no-argument constructor so the direction and flag are set in one place.
     */
    public EnforcedRevivePacket(UUID pokemonUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PlayerParticipant participant = bc.getPlayer(player);
        // The flag is cleared only after every check passes, so a request naming a wrong Pokémon
        // leaves the revive open for a later packet.
        if (participant == null || !participant.revivePending) {
            return;
        }
        PixelmonWrapper pw = participant.getPokemonFromParty(this.pokemonUUID);
        if (pw == null || !pw.isFainted() || participant.controlledPokemon.contains(pw)) {
            return;
        }
        participant.revivePending = false;
        // The max keeps the result at 1 or more, so a Pokémon with max HP 1 is not left at zero
        // health once halved.
        pw.setHealth(Math.max(1, pw.getMaxHealth() / 2));
        bc.sendToAll("pixelmon.effect.revivalblessing", pw.getNickname());
    }
}
