/*
 * Sends a scoreboard, with an optional range, from server to client and shows it there in the
 * custom scoreboard overlay. The scoreboard goes first, then a presence flag and the range, and
 * decode must read them back in that same order. On arrival, handlePacket passes the decoded
 * scoreboard to the overlay.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.overlay.scoreboard;

import com.pixelmonmod.pixelmon.api.overlay.scoreboard.Scoreboard;
import com.pixelmonmod.pixelmon.api.util.TargetPoint;
import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Carries a scoreboard and an optional TargetPoint range to the client.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ScoreboardDisplayPacket extends AbstractPixelmonPacket {
    private Scoreboard scoreboard;
    /**
     * Null when no range is given; decode also leaves it null when the presence flag reads false.
     */
    private TargetPoint range;

    public ScoreboardDisplayPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public ScoreboardDisplayPacket(Scoreboard scoreboard, TargetPoint range) {
        this();

        this.scoreboard = scoreboard;
        this.range = range;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The scoreboard must be non-null here, since encode calls it directly.
        this.scoreboard.encode(buffer);
        // A presence flag goes before the range so decode knows whether to read one.
        buffer.writeBoolean(this.range != null);
        if (range != null) this.range.encode(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Decode fills a fresh Scoreboard and TargetPoint rather than reusing existing objects.
        this.scoreboard = new Scoreboard();
        this.scoreboard.decode(buffer);
        if (buffer.readBoolean()) {
            this.range = new TargetPoint();
            this.range.decode(buffer);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        CustomScoreboardOverlay.displayBoard(this.scoreboard);
    }
}
