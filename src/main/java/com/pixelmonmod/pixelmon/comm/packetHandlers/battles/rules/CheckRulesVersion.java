package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * A packet that needs the server's battle clauses on the client. It carries the version of the
 * server's clause list; when the client's copy is older, the client asks for the clauses first
 * and runs the wrapped packet once they have arrived.
 */
public abstract class CheckRulesVersion<T extends AbstractPixelmonPacket> extends AbstractPixelmonPacket {
    /** The version of the clause list the client has; -1 until the server sent its clauses. */
    public static int clientVersion = -1;
    /** The packet waiting for the clauses to arrive. */
    @Nullable
    private static CheckRulesVersion<?> waiting;

    protected T packet;
    protected int version;

    public CheckRulesVersion() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public CheckRulesVersion(T packet) {
        this();
        this.packet = packet;
        // The version is taken on the sending side when the packet is built.
        this.version = getServerVersion();
    }

    /**
     * The version of the clause list on this side: it changes whenever a clause is added or removed.
     */
    public static int getServerVersion() {
        // The version hashes the clause IDs in list order. With no clauses it is 1; one clause
        // whose ID hashes to 5 gives 31 * 1 + 5 = 36. Overflow wraps, which is harmless for a
        // hash.
        int version = 1;
        for (BattleClause clause : BattleClauseRegistry.getClauseList()) {
            version = 31 * version + clause.getID().hashCode();
        }
        return version;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.version);
        // The version comes first, then the wrapped packet's own fields; readPacket must read them
        // in that order.
        this.packet.encode(buf);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.version = buf.readInt();
        this.readPacket(buf);
    }

    protected abstract void readPacket(FriendlyByteBuf buf);

    public abstract void processPacket(CustomPayloadEvent.Context ctx);

    /**
     * Runs the wrapped packet when the client knows the server's clauses, or asks for them first.
     */
    protected void onMessage(CustomPayloadEvent.Context ctx) {
        // Versions match, so the client's clauses are current and the packet runs at once.
        if (this.version == clientVersion) {
            this.processPacket(ctx);
        } else {
            // Only one packet can wait; a second packet arriving before the update replaces the
            // first.
            waiting = this;
            NetworkHelper.sendToServer(new RequestCustomRulesUpdatePacket());
        }
    }

    /**
     * The server's clauses of this version arrived: the waiting packet runs now.
     */
    public static void onRulesUpdated(int version, CustomPayloadEvent.Context ctx) {
        // The version is stored first, so packets that arrive later run directly.
        clientVersion = version;
        CheckRulesVersion<?> packet = waiting;
        // The slot is cleared before running the packet, so it runs at most once.
        waiting = null;
        // If the clauses arrived under a different version, the waiting packet is dropped.
        if (packet != null && packet.version == version) {
            packet.processPacket(ctx);
        }
    }
}
