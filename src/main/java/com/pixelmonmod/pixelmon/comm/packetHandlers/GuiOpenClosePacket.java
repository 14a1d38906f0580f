/*
 * Tells the server whether the sending player has a GUI open. One boolean travels in the payload,
 * and on the server it is stored as guiOpened in that player's party storage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class GuiOpenClosePacket extends AbstractPixelmonPacket {
	/**
	 * Stays false after the no-argument constructor until decode reads the sent value.
	 */
	private boolean open;

	public GuiOpenClosePacket() {
		super(PacketDirection.PLAY_SERVER, true);
	}

	public GuiOpenClosePacket(boolean open) {
		super(PacketDirection.PLAY_SERVER, true);
		this.open = open;
	}

	@Override
	public void decode(FriendlyByteBuf buffer) {
		this.open = buffer.readBoolean();
	}

	@Override
	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(this.open);
	}

	@Override
	protected void handlePacket(CustomPayloadEvent.Context context) {
        // getPartyNow is given the sender, and the flag is written onto the storage it returns,
        // replacing the previous value.
        PlayerPartyStorage storage = StorageProxy.getPartyNow(context.getSender());
		storage.guiOpened = this.open;
	}
}
