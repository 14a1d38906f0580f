/*
 * Clears the client's registries as one step of the connection configuration phase.
 * InvalidateRegistriesTask is a configuration task whose start sends this empty packet. The client
 * handler calls RegistryManager.invalidateAll and replies with a FinishSyncDataEntryPacket
 * carrying the task type's f_290885_, which matches the reply to this task. On a client
 * distribution, start sends nothing and instead marks the task done directly on the connection's
 * listener.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.config.ConfigurationTaskContext;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class InvalidateRegistriesPacket extends AbstractPixelmonPacket {

    // region: Instance Fields/Constructors
    public InvalidateRegistriesPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }
    // endregion

    // region: Packet Methods
    @Override
    public void decode(FriendlyByteBuf buffer) {
        // no-op
    }

    /**
     * Writes nothing; the arrival of the packet is the whole signal.
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {
        // no-op
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The registries are cleared before the reply, so the server only sees this step as
        // finished after the client has invalidated them.
        RegistryManager.invalidateAll();
        reply(context, new FinishSyncDataEntryPacket(InvalidateRegistriesTask.TYPE.f_290885_()));
    }
    // endregion

    // region: Static Classes
    public static class InvalidateRegistriesTask implements ConfigurationTask {

        // region: Static Fields
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:invalidate_registries_task");
        // endregion

        // region: Methods
        @Override
        public void start(ConfigurationTaskContext context) {
            // Branches on the distribution the game is running as; the cast below requires the
            // connection's listener to be a ServerConfigurationPacketListenerImpl.
            if (FMLEnvironment.dist.isClient()) {
                // On a client distribution the task is marked finished without sending the packet
                ((ServerConfigurationPacketListenerImpl) context.getConnection().m_129538_()).m_293514_(TYPE);
            } else {
                // On other distributions the packet is built by m_293075_ and sent through the
                // task context.
                m_293075_(context::send);
            }
        }

        @Override
        public void m_293075_(Consumer<Packet<?>> consumer) {
            // Wraps the mod packet as a vanilla client-bound packet so the configuration
            // connection can carry it.
            consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new InvalidateRegistriesPacket()));
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            // Returns the same TYPE used in start and in the client's reply, which keeps the
            // finish signal tied to this task.
            return TYPE;
        }
        // endregion
    }
    // endregion
}
