/*
 * A client-bound signal with no fields of its own, so nothing beyond the packet type is sent;
 * receiving it empties the trainer editor's shared Pokémon list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.gui.npcEditor.TrainerEditorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClearTrainerPokemonPacket extends AbstractPixelmonPacket{

    public ClearTrainerPokemonPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

	@Override
	protected void handlePacket(CustomPayloadEvent.Context context) {
		// pokemonList is reached through the TrainerEditorScreen class, so this clears the one
		// list that any screen reads.
		TrainerEditorScreen.pokemonList.clear();
	}
}
