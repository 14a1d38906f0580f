package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ConfigurationTask;

/**
 * Configuration-phase task that starts the sync of interaction result data: when it runs it sends
 * one SyncResultDataEntryPacket client-bound, and it stays open until a FinishSyncDataEntryPacket
 * names TYPE's id.
 */
public class SyncResultDataEntryConfigurationTask implements ConfigurationTask {

    public static final Type TYPE = new Type("pixelmon:sync_result_data_entry");

    @Override
    public void m_293075_(Consumer<Packet<?>> consumer) {
        consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncResultDataEntryPacket()));
    }

    @Override
    public Type m_293172_() {
        return TYPE;
    }
}
