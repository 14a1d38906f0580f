/*
 * Sends a name-to-value list of server settings to the client, which stores it in the static
 * serverConfigs. Both maps are linked hash maps, so the order in which the server put entries in
 * is the order they are written, read and kept.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The server's config settings the client shows (name to value); the client keeps the last list
 * it was sent.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ServerConfigListPacket extends AbstractPixelmonPacket {
    /** The last list the server sent. */
    public static Map<String, String> serverConfigs = Maps.newLinkedHashMap();

    /**
     * Starts empty, so a packet built with the no-argument constructor and encoded as is sends an
     * empty list.
     */
    private Map<String, String> configs = Maps.newLinkedHashMap();

    public ServerConfigListPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ServerConfigListPacket(Map<String, String> configs) {
        this();
        // The given map is kept by reference, so any changes to it made before encode are what
        // gets sent.
        this.configs = configs;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236831_(this.configs, FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130070_);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.configs = buffer.m_236841_(Maps::newLinkedHashMapWithExpectedSize, FriendlyByteBuf::m_130277_, FriendlyByteBuf::m_130277_);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Replaces the whole stored list rather than merging into it, so a setting missing from
        // the newest packet is gone on the client.
        serverConfigs = this.configs;
    }
}
