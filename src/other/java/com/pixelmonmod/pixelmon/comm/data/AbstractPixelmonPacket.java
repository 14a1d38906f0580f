package com.pixelmonmod.pixelmon.comm.data;

import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * AbstractPixelmonPacket implements {@link PixelmonPacket} to provide a skeleton for a Pixelmon Packet. This
 * class automatically handles the thread queue.
 */
public abstract class AbstractPixelmonPacket implements PixelmonPacket {

	private final boolean sync;
	private final PacketDirection direction;

	/**
	 * Constructs a new packet that is handled directly on the network thread.
	 *
	 * @param direction The direction of this packet.
	 */
	public AbstractPixelmonPacket(PacketDirection direction) {
		// Defaults sync to false, so handlePacket runs on the network thread.
		this(direction, false);
	}

	/**
	 * Constructs a new packet.
	 *
	 * @param direction The direction of this packet.
	 * @param sync      Whether the packet handling should be queued onto the main thread
	 */
	public AbstractPixelmonPacket(PacketDirection direction, boolean sync) {
		this.direction = direction;
		this.sync = sync;
	}

	/**
	 * @param sync Whether the packet handling should be queued onto the main thread
	 */
	public AbstractPixelmonPacket(boolean sync) {
		this.direction = null;
		this.sync = sync;
	}

	@Override
	public void encode(FriendlyByteBuf buffer) {
	}

	@Override
	public void decode(FriendlyByteBuf buffer) {
	}

	@Override
	public void handle(NetworkEvent.Context context) {
		// With sync the work only runs later on the main thread. setPacketHandled is still called
		// at once, so the packet is marked handled before that work runs.
		if (sync)
			context.enqueueWork(() -> this.handlePacket(context));
		else
			this.handlePacket(context);
		context.setPacketHandled(true);
	}

	/**
	 * Handle the packet.
	 *
	 * @param context The {@link NetworkEvent.Context} associated with this packet. Used for fetching sender and side.
	 */
	protected abstract void handlePacket(NetworkEvent.Context context);

	/**
	 * Sends to the player who sent the packet being handled; it only has a target when the context
	 * has a sender, meaning server-side handling.
	 */
	protected void reply(NetworkEvent.Context context, Object packet) {
		Pixelmon.network.send(PacketDistributor.PLAYER.with(context::getSender), packet);
	}
}
