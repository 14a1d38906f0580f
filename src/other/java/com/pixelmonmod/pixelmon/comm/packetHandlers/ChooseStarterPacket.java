/*
 * Sends the player's starter choice to the server as an int index followed by a counted array of
 * boolean options. Because the packet is built with sync true, the server hands the sender, index
 * and options to StarterList.pick on the main thread.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.config.starter.StarterList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ChooseStarterPacket extends AbstractPixelmonPacket{
	private int index;
	private boolean[] options;

	public ChooseStarterPacket() {
		super(PacketDirection.PLAY_SERVER, true);
	}

	public ChooseStarterPacket(int index, boolean[] pixelmonOption) {
		super(PacketDirection.PLAY_SERVER, true);
		this.index = index;
		this.options = pixelmonOption;
	}

	@Override
	public void decode(FriendlyByteBuf buf) {
		this.index = buf.readInt();
		int count = buf.readInt();
		// Each boolean takes one byte, so a count larger than the bytes left can never be filled.
		// With 3 bytes remaining, a count of 5 throws here before any array is allocated, and a
		// negative count throws as well.
		if (count < 0 || count > buf.readableBytes()) {
			throw new IllegalArgumentException("Invalid starter option count: " + count);
		}
		this.options = new boolean[count];
		for (int i = 0; i < this.options.length; i++) {
			this.options[i] = buf.readBoolean();
		}
	}

	@Override
	public void encode(FriendlyByteBuf buf) {
		buf.writeInt(this.index);
		buf.writeInt(this.options.length);
		for (boolean b : this.options) {
			buf.writeBoolean(b);
		}
	}

	@Override
	protected void handlePacket(NetworkEvent.Context context) {
		StarterList.pick(context.getSender(), this.index, this.options);
	}
}
