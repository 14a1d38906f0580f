/*
 * Base class for TCG packets, storing a direction and a sync flag. `encode` and `decode` do
 * nothing unless a subclass overrides them. `handle` runs `handlePacket` right away on the network
 * thread, or queues it onto the main thread through `enqueueWork` when `sync` is true. In both
 * cases the packet is then marked as handled.
 */
package com.pixelmonmod.tcg.network.data;

import com.pixelmonmod.tcg.TCG;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public abstract class AbstractTCGPacket implements TCGPacket {

    private final boolean sync;
    private final PacketDirection direction;

    public AbstractTCGPacket(PacketDirection direction) {
        this(direction, false);
    }

    public AbstractTCGPacket(PacketDirection direction, boolean sync) {
        this.direction = direction;
        this.sync = sync;
    }

    public AbstractTCGPacket(boolean sync) {
        this.direction = null; // Direction should be set up in @PacketInfo
        this.sync = sync;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {}

    @Override
    public void decode(FriendlyByteBuf buffer) {}

    @Override
    public void handle(NetworkEvent.Context context) {
        if (sync) {
            context.enqueueWork(() -> this.handlePacket(context));
        } else {
            this.handlePacket(context);
        }
        // The packet is marked handled as soon as the work is queued, without waiting for
        // `handlePacket` to run.
        context.setPacketHandled(true);
    }

    protected abstract void handlePacket(NetworkEvent.Context context);

    protected void reply(NetworkEvent.Context context, Object packet) {
        // Sends the packet to the player who sent the incoming packet, using the PLAYER
        // distributor.
        TCG.network.send(PacketDistributor.PLAYER.with(context::getSender), packet);
    }
}
