/*
 * Base for the mod's packets. It stores a direction and a sync flag, supplies empty encode and
 * decode for packets without a payload, and routes handle to the subclass's handlePacket, either
 * at once or queued through the context.
 */
package com.pixelmonmod.tcg.network.data;

import com.pixelmonmod.tcg.TCG;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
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
        this.direction = null;
        this.sync = sync;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) { }
    @Override
    public void decode(FriendlyByteBuf buffer) { }

    /**
     * With sync set, handlePacket is queued through enqueueWork to run on the main thread;
     * otherwise it runs on the thread delivering the packet. In both cases the packet is marked
     * handled immediately.
     */
    @Override
    public void handle(CustomPayloadEvent.Context context) {
        if (sync) {
            context.enqueueWork(() -> this.handlePacket(context));
        } else {
            this.handlePacket(context);
        }

        context.setPacketHandled(true);
    }

    protected abstract void handlePacket(CustomPayloadEvent.Context context);

    /**
     * Sends the given packet back to the player who sent the packet now being handled.
     */
    protected void reply(CustomPayloadEvent.Context context, Object packet) {
        TCG.network.send(packet, PacketDistributor.PLAYER.with(context.getSender()));
    }
}
