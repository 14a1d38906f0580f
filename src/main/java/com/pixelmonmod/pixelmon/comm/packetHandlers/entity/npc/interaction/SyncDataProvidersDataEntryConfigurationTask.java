package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ConfigurationTask;

/**
 * Configuration-phase task that starts the sync of data provider data: when it runs it sends one
 * SyncDataProvidersDataEntryPacket as a vanilla client-bound packet, and it ends when the client
 * acknowledges with TYPE's id.
 */
public class SyncDataProvidersDataEntryConfigurationTask implements ConfigurationTask {

    public static final Type TYPE = new Type("pixelmon:sync_data_providers_data_entry");

    @Override
    public void m_293075_(Consumer<Packet<?>> consumer) {
        consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncDataProvidersDataEntryPacket()));
    }

    @Override
    public Type m_293172_() {
        return TYPE;
    }
}
