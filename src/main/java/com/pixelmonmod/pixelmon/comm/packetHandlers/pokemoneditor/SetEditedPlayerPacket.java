/*
 * Server-to-client packet that carries the edited player's UUID, an optional name and their party,
 * so the editor client can show them. Encode writes a presence flag for each array entry and then
 * the full Pokémon data for that entry. Decode always reads six entries, so the array given to the
 * constructor must have six elements for the two sides to line up. The handler stores the results
 * in client-side statics, including the UUID that ChangePokemonPacket and DeletePokemonPacket
 * later read.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetEditedPlayerPacket extends AbstractPixelmonPacket {
    private UUID playerID;

    private String playerName;

    private Pokemon[] pokemon;

    public SetEditedPlayerPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SetEditedPlayerPacket(UUID playerID, Pokemon[] pokemon) {
        // The short form sends an empty name, which the handler takes to mean: keep the name
        // already shown.
        this(playerID, "", pokemon);
    }

    public SetEditedPlayerPacket(UUID playerID, String playerName, Pokemon[] pokemon) {
        super(PacketDirection.PLAY_CLIENT);
        this.playerID = playerID;
        this.playerName = playerName;
        this.pokemon = pokemon;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerID);
        buffer.m_130070_(this.playerName);
        for (Pokemon data : this.pokemon) {
            // An empty slot is written as a single false flag with no Pokémon data after it.
            if (data == null) {
                buffer.writeBoolean(false);
                continue;
            }
            buffer.writeBoolean(true);
            data.writeToByteBuffer(buffer, EnumUpdateType.ALL);
        }
    }

    public void decode(FriendlyByteBuf buffer) {
        this.playerID = buffer.m_130259_();
        this.playerName = buffer.m_130277_();
        // The array is fixed at six entries; entries whose flag is false stay null.
        this.pokemon = new Pokemon[6];
        for (int i = 0; i < this.pokemon.length; i++) {
            if (buffer.readBoolean())
                this.pokemon[i] = PokemonFactory.create(UUID.randomUUID()).readFromByteBuffer(buffer, EnumUpdateType.ALL);
        }
    }

    protected void handlePacket(CustomPayloadEvent.Context context) {
        PokemonEditorTeamScreen.editedPlayerUUID = this.playerID;
        // An empty name leaves the previous editedPlayerName in place.
        if (!this.playerName.isEmpty()) PokemonEditorTeamScreen.editedPlayerName = this.playerName;
        ServerStorageDisplay.editedPokemon = Arrays.asList(this.pokemon);
        // getAbility is called once on each non-null Pokémon after the list is stored, and its
        // result is not kept.
        for (Pokemon pokemon1 : this.pokemon) {
            if (pokemon1 != null)
                pokemon1.getAbility();
        }
    }
}
