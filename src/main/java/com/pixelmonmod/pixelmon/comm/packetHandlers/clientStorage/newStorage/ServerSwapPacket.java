/*
 * Server side of a drag between storage slots. It resolves each position to the party or to the
 * sender's open storage, checks the client's view against the source slot, applies the party rule,
 * and then asks the target storage to transfer from the source.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player moved a Pokémon between two slots of the party or the open PC (box -1 is the party).
 * The Pokémon at the target goes back to the source slot. The party always keeps one Pokémon
 * that is not an egg, and nothing moves during a battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerSwapPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private StoragePosition from;
    private StoragePosition to;

    public ServerSwapPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerSwapPacket(UUID pokemonUUID, StoragePosition from, StoragePosition to) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.from = from;
        this.to = to;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        this.from.encode(buffer);
        this.to.encode(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.from = StoragePosition.decode(buffer);
        this.to = StoragePosition.decode(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (BattleRegistry.getBattle(player) != null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Any box other than -1 means the open storage; if none is open, the null check below
        // drops the move.
        PokemonStorage fromStorage = this.from.box == -1 ? party : party.getOpenStorage();
        PokemonStorage toStorage = this.to.box == -1 ? party : party.getOpenStorage();
        if (fromStorage == null || toStorage == null) {
            return;
        }
        Pokemon moving = fromStorage.get(this.from);
        // The client's view must match: the slot it moved from holds the Pokémon it saw there.
        if (moving == null || !moving.getUUID().equals(this.pokemonUUID)) {
            return;
        }
        Pokemon replaced = toStorage.get(this.to);
        // The party rule matters only across storages, because reordering within one storage never
        // changes which Pokémon are in the party.
        if (fromStorage != toStorage) {
            // leavingParty and joiningParty name what goes out of the party and what comes into
            // it, whichever side the party is on.
            Pokemon leavingParty = fromStorage == party ? moving : replaced;
            Pokemon joiningParty = fromStorage == party ? replaced : moving;
            // Refused when a non-egg leaves, nothing or an egg comes in, and it is the last
            // non-egg. Example: with a party of one Pikachu and an egg, moving Pikachu to an empty
            // PC slot counts 1 and is refused, but swapping it for a PC Bulbasaur is allowed.
            if (leavingParty != null && !leavingParty.isEgg() && (joiningParty == null || joiningParty.isEgg()) && countNonEggs(party) <= 1) {
                return;
            }
        }
        toStorage.transfer(fromStorage, this.from, this.to);
    }

    /**
     * Counts the party slots that hold a non-egg, skipping null slots.
     */
    private static int countNonEggs(PlayerPartyStorage party) {
        int count = 0;
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon != null && !pokemon.isEgg()) {
                count++;
            }
        }
        return count;
    }
}
