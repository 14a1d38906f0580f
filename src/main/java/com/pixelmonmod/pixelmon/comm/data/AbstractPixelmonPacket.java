package com.pixelmonmod.pixelmon.comm.data;

import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Abstract class for all Pixelmon packets, provides some of YOUR favorite features like...
 *
 * encoding and decoding! Optionally send a reply back from the opposite side, and automatically queues packets if needed.
 */
public abstract class AbstractPixelmonPacket implements PixelmonPacket {
    /**
     * When true, handlePacket is queued with enqueueWork instead of running on the thread that
     * called handle.
     */
    private final boolean sync;
    private final PacketDirection direction;

    public AbstractPixelmonPacket(PacketDirection direction) {
        this(direction, false);
    }

    public AbstractPixelmonPacket(PacketDirection direction, boolean sync) {
        this.direction = direction;
        this.sync = sync;
    }

    /**
     * Direction stays null with this constructor.
     */
    public AbstractPixelmonPacket(boolean sync) {
        this.direction = null;
        this.sync = sync;
    }

    /**
     * Encodes a packet.
     *
     * @param buffer the buffer to write the packet contents to
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {}

    /**
     * Decodes a packet.
     *
     * @param buffer the buffer to read the packet contents from
     */
    @Override
    public void decode(FriendlyByteBuf buffer) {}

    /**
     * Handles a packet.
     *
     * @param context the context object which is able to provide info regarding the packet
     */
    @Override
    public void handle(CustomPayloadEvent.Context context) {
        if (this.sync) {
            context.enqueueWork(() -> {
                // Exceptions from queued work are caught and only logged, so a handler that throws
                // leaves no other trace.
                try {
                    handlePacket(context);
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Error handling packet", e);
                }
            });
        } else {
            // Unsynced handlers run inline, and their exceptions reach the caller.
            this.handlePacket(context);
        }
        // Marked handled at once, even while queued work has not run yet.
        context.setPacketHandled(true);
    }

    protected abstract void handlePacket(CustomPayloadEvent.Context context);

    protected void reply(CustomPayloadEvent.Context context, Object packet) {
        // The reply goes back over the connection this packet arrived on.
        Pixelmon.network.send(packet, context.getConnection());
    }
}
