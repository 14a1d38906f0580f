/*
 * The packet holds a single signed byte. The client handler builds its screen from
 * ServerStorageDisplay.editedPokemon, so the party list must already be there;
 * RespondPokemonEditorAllowed sends the party packet just before this one.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Opens the Pokémon editor on the party last sent to the client: the team screen (slot -1) or the
 * screen of one Pokémon.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ChangePokemonOpenGUIPacket extends AbstractPixelmonPacket {
    /**
     * -1 is the default value and asks for the team screen.
     */
    private int slot = -1;

    public ChangePokemonOpenGUIPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ChangePokemonOpenGUIPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeByte(this.slot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // A copy, so the screens work on their own list rather than on the shared static one.
        List<Pokemon> party = new ArrayList<>(ServerStorageDisplay.editedPokemon);
        // An out-of-range slot or an empty (null) entry falls back to the team screen; for
        // example, slot 4 with a party of 3 opens the team screen.
        Pokemon pokemon = this.slot >= 0 && this.slot < party.size() ? party.get(this.slot) : null;
        if (pokemon == null) {
            Minecraft.m_91087_().m_91152_(new PokemonEditorTeamScreen(party));
        } else {
            // The individual screen gets the party list, a second copy of it, the chosen Pokémon
            // and its index.
            Minecraft.m_91087_().m_91152_(new PokemonEditorIndividualScreen(party, new ArrayList<>(party), pokemon, this.slot));
        }
    }
}
