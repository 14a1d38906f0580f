package com.pixelmonmod.pixelmon.comm.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * PixelmonPacket represents a network phase packet that is ran by the server, client, or login phases
 * of the network pipeline.
 */
public interface PixelmonPacket {

	/**
	 * Encodes the packet into the given {@link FriendlyByteBuf}.
	 *
	 * @param buf The packet as bytes
	 */
	void encode(FriendlyByteBuf buf);

	/**
	 * Unwraps the packet from the given {@link FriendlyByteBuf}.
	 *
	 * @param buf The packet as bytes
	 */
	void decode(FriendlyByteBuf buf);

	/**
	 * This handler is run on the Server/Client accordingly and will handle the packet accordingly.
	 *
	 * @param context The sender and side
	 */
	void handle(NetworkEvent.Context context);

}
