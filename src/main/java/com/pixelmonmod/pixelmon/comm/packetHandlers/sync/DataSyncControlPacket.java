/*
 * Carries a lock or unlock command for a named data sync context from server to client, and on
 * receipt the client calls DataSyncLock.acquire with the context and timeout, or
 * DataSyncLock.release with the context alone. The wire layout is the context string, then the
 * lock boolean, then a long timeout only when the boolean is true, so encode and decode must keep
 * this same conditional order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.api.loader.DataSyncLock;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Sent from server to client to lock or unlock a data sync context.
 * <br>
 * Is plainly bound to {@link DataSyncLock#acquire(String, long)} and {@link DataSyncLock#release(String)}
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DataSyncControlPacket extends AbstractPixelmonPacket {

    private String context;
    private boolean lock;
    /**
     * Only written and read when lock is true; after decoding an unlock packet it stays at its
     * default of 0.
     */
    private long timeout;

    public DataSyncControlPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DataSyncControlPacket(String context, boolean lock, long timeout) {
        this();
        this.context = context;
        this.lock = lock;
        this.timeout = timeout;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.context = buffer.m_130277_();
        this.lock = buffer.readBoolean();
        // Must mirror encode: reading a long for an unlock packet would consume bytes that encode
        // never wrote.
        if (this.lock) {
            this.timeout = buffer.readLong();
        }
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.context);
        buffer.writeBoolean(this.lock);
        if (this.lock) {
            buffer.writeLong(this.timeout);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (this.lock) {
            DataSyncLock.acquire(this.context, this.timeout);
        } else {
            DataSyncLock.release(this.context);
        }
    }
}
