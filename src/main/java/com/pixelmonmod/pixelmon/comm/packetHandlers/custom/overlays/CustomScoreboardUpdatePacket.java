/*
 * Sends the custom scoreboard's title and its rows to the client, where handlePacket passes them
 * to CustomScoreboardOverlay.populate in one call. encode writes title, lines and scores in that
 * order, and decode reads them back in the same order. Whether the overlay is shown at all is set
 * by CustomScoreboardDisplayPacket.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The contents of the custom scoreboard: its title, and a line of text with its score per row.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CustomScoreboardUpdatePacket extends AbstractPixelmonPacket {
    private Component title;
    /**
     * Row texts and their scores travel as two independent lists, and nothing here checks that
     * both have the same size, so callers keep them paired by index, lines[2] with scores[2].
     */
    private List<Component> lines = new ArrayList<>();
    /**
     * Scores are Components rather than numbers, so any formatted text can fill the score column.
     */
    private List<Component> scores = new ArrayList<>();

    public CustomScoreboardUpdatePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public CustomScoreboardUpdatePacket(Component title, List<Component> lines, List<Component> scores) {
        this();
        this.title = title;
        this.lines = lines;
        this.scores = scores;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130083_(this.title);
        buffer.m_236828_(this.lines, FriendlyByteBuf::m_130083_);
        buffer.m_236828_(this.scores, FriendlyByteBuf::m_130083_);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.title = buffer.m_130238_();
        this.lines = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130238_);
        this.scores = buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130238_);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        CustomScoreboardOverlay.populate(this.title, this.lines, this.scores);
    }
}
