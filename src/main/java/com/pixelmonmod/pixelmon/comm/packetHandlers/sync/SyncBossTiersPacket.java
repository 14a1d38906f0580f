/*
 * Copies the server's boss tier registry to the client, during play through sync or during
 * configuration through SyncBossTiersTask. The packet holds no fields: encode writes from
 * BossTierRegistry, and decode reads straight back into BossTierRegistry on the client. All the
 * handler does is reply with a FinishSyncDataEntryPacket carrying the task type's f_290885_, which
 * tells the server this configuration step is done.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncBossTiersPacket extends AbstractPixelmonPacket {

    // region: Instance Fields/Constructors
    public SyncBossTiersPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }
    // endregion

    // region: Methods
    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncBossTiersPacket());
    }
    // endregion

    // region: Packet Methods
    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The client's boss tier registry is updated right here while decoding, before
        // handlePacket is called.
        BossTierRegistry.readFromBuffer(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        BossTierRegistry.writeToBuffer(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // There is nothing left to apply, so the handler only confirms completion using this
        // task's type.
        reply(context, new FinishSyncDataEntryPacket(SyncBossTiersTask.TYPE.f_290885_()));
    }
    // endregion

    // region: Static Classes
    public static class SyncBossTiersTask implements ConfigurationTask {

        // region: Static Fields
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_boss_tiers_task");
        // endregion

        // region: Methods
        @Override
        public void m_293075_(Consumer<Packet<?>> consumer) {
            // A new packet is built per call, so it carries the registry as it stands when encode
            // runs.
            consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncBossTiersPacket()));
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            return TYPE;
        }
        // endregion
    }
    // endregion
}
