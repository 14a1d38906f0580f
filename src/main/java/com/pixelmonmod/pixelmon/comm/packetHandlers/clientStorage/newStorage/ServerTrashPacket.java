/*
 * Server handles a release request for one slot of the party (box -1) or of the sender's open
 * storage. It checks that there is no battle, that a storage exists, and that the slot holds the
 * Pokémon with the given UUID. It then refuses to release the party's last non-egg; otherwise it
 * calls the Pokémon's retrieve, empties the slot and posts a PixelmonDeletedEvent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.DeleteType;
import com.pixelmonmod.pixelmon.api.events.PixelmonDeletedEvent;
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
 * The player released the Pokémon in a slot of the party or the open PC. The party always keeps
 * one Pokémon that is not an egg, and nothing is released during a battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerTrashPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private StoragePosition position;

    public ServerTrashPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerTrashPacket(UUID pokemonUUID, StoragePosition position) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.position = position;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        this.position.encode(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.position = StoragePosition.decode(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (BattleRegistry.getBattle(player) != null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        PokemonStorage storage = this.position.box == -1 ? party : party.getOpenStorage();
        if (storage == null) {
            return;
        }
        Pokemon pokemon = storage.get(this.position);
        // The UUID must match the slot's occupant, so a request made from a stale view cannot
        // remove a Pokémon that has since moved into that slot.
        if (pokemon == null || !pokemon.getUUID().equals(this.pokemonUUID)) {
            return;
        }
        // Eggs, and any Pokémon outside the party, can always go; only a non-egg in the party
        // needs another non-egg to stay. Example: with a party of Eevee, Pidgey and an egg, Eevee
        // can go (others = 1), but once Pidgey is gone Eevee counts 0 and stays.
        if (storage == party && !pokemon.isEgg()) {
            int others = 0;
            for (Pokemon member : party.getAll()) {
                if (member != null && member != pokemon && !member.isEgg()) {
                    others++;
                }
            }
            if (others == 0) {
                return;
            }
        }
        pokemon.retrieve("released");
        storage.set(this.position, null);
        // The event is posted after the slot is cleared, with RELEASE for the party and PC for any
        // other storage.
        Pixelmon.EVENT_BUS.post(new PixelmonDeletedEvent(player, pokemon, storage == party ? DeleteType.RELEASE : DeleteType.PC));
    }
}
