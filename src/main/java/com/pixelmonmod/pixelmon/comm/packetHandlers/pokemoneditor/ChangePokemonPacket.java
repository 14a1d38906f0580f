/*
 * Client-to-server request from the Pokémon editor that changes one party member of the edited
 * player to a new species. If that member's UUID is not in the party, the request creates it
 * instead. The client constructor takes the target player from the static
 * PokemonEditorTeamScreen.editedPlayerUUID. Encode sends the two UUIDs and the species' national
 * dex number. On the server, the handler checks the sender's permission, edits the party, and
 * sends the changed slot back through PokemonEditorItem.updateSinglePokemon.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ChangePokemonPacket extends AbstractPixelmonPacket {
    private UUID playerID;
    private UUID pokemonUUID;
    private Species newPokemon;

    public ChangePokemonPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ChangePokemonPacket(UUID pokemonUUID, Species newPokemon) {
        super(PacketDirection.PLAY_SERVER, true);
        // This static is read when the packet is built, so SetEditedPlayerPacket must already have
        // set it on this client.
        this.playerID = PokemonEditorTeamScreen.editedPlayerUUID;
        this.pokemonUUID = pokemonUUID;
        this.newPokemon = newPokemon;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerID);
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.newPokemon.getDex());
    }

    /**
     * Reads the fields in the same order encode wrote them, so changing one side without the other
     * misaligns the buffer.
     */
    public void decode(FriendlyByteBuf buffer) {
        this.playerID = buffer.m_130259_();
        this.pokemonUUID = buffer.m_130259_();
        // Only the dex number travels; the species is rebuilt from it here, and the handler stops
        // if the result is null.
        this.newPokemon = PixelmonSpecies.fromNationalDex(buffer.readInt());
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (!PokemonEditorItem.checkPermission(player)) return;
        PlayerPartyStorage party = StorageProxy.getPartyNow(this.playerID);
        if (party == null || this.newPokemon == null) return;
        Pokemon pokemon = party.find(this.pokemonUUID);
        if (pokemon == null) {
            // A UUID not found in the party produces a fresh Pokémon that keeps the requested
            // UUID, so later editor packets can still find it with party.find.
            pokemon = PokemonFactory.create(this.newPokemon).initialize(new InitializeCategory[]{InitializeCategory.SPECIES, InitializeCategory.INTRINSIC_FORCEFUL}).setUUID(this.pokemonUUID);
            party.add(pokemon);
        } else {
            // An existing Pokémon keeps its UUID and slot; its species is swapped, then it is
            // re-initialized with the same categories as the creation branch.
            pokemon.setSpecies(this.newPokemon, true);
            pokemon.initialize(new InitializeCategory[]{InitializeCategory.SPECIES, InitializeCategory.INTRINSIC_FORCEFUL});
        }
        // The slot is read after party.add, because only then does a newly created Pokémon have a
        // place in the party.
        int slot = party.getSlot(pokemon);
        PokemonEditorItem.updateSinglePokemon(player, this.playerID, slot);
    }
}
