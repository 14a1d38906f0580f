/*
 * Carries one Pokémon's transformation (species, palette, form and gender) from server to client,
 * keyed by the Pokémon's UUID. The server fills it through the five-argument constructor and
 * encode writes the fields. On the client, decode fills a no-argument instance in the same order.
 * The handler then passes the whole packet to Transformed.applyToClientEntity.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class TransformPacket extends AbstractPixelmonPacket {
	
	public UUID pixelmonUUID;
	public Species transformedSpecies;
	public String transformedPalette;
	public String transformedForm;
	public int transformedGender;
	
	public TransformPacket() {
		super(PacketDirection.PLAY_CLIENT, true);
	}
	
	public TransformPacket(UUID pixelmonUUID, Species newPokemon, String newPalette, String newForm, int newGender) {
		super(PacketDirection.PLAY_CLIENT, true);
		this.transformedSpecies = newPokemon;
		this.transformedPalette = newPalette;
		// A form name containing "gmax" is swapped for that form's default base form, looked up on
		// the new species, so the client receives a base form rather than the gmax one. newForm
		// must be non-null here or contains throws.
		if (newForm.contains("gmax")) {
			this.transformedForm = newPokemon.getForm(newForm).getDefaultBaseForm();
		} else {
			this.transformedForm = newForm;
		}
		this.transformedGender = newGender;
		this.pixelmonUUID = pixelmonUUID;
	}

	@Override
	public void decode(FriendlyByteBuf buffer) {
		this.pixelmonUUID = buffer.m_130259_();
		// The species travels as its national dex number and is resolved back through
		// PixelmonSpecies.fromNationalDex. Every read here must follow encode's write order
		// exactly, or later fields are read from the wrong bytes.
		this.transformedSpecies = PixelmonSpecies.fromNationalDex(buffer.readInt());
		this.transformedPalette = buffer.m_130277_();
		this.transformedForm = buffer.m_130277_();
		this.transformedGender = buffer.readInt();
	}

	@Override
	public void encode(FriendlyByteBuf buffer) {
		buffer.m_130077_(this.pixelmonUUID);
		buffer.writeInt(this.transformedSpecies.getDex());
		buffer.m_130070_(this.transformedPalette);
		buffer.m_130070_(this.transformedForm);
		buffer.writeInt(this.transformedGender);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	protected void handlePacket(CustomPayloadEvent.Context context) {
		Transformed.applyToClientEntity(this);
	}

}
