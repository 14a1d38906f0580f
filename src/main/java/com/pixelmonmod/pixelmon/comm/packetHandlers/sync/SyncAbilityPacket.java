/*
 * Copies the server's ability registry to the client, either during configuration through
 * SyncAbilityTask or during play through sync. The packet object holds no fields: encode writes
 * straight from AbilityRegistry, and decode reads straight back into AbilityRegistry, so the
 * client registry is already updated before handlePacket runs. The handler then reloads default
 * move skills and replies with a FinishSyncDataEntryPacket carrying the task type's f_290885_.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.CommonProxy;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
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
public class SyncAbilityPacket extends AbstractPixelmonPacket {

    // region: Instance Fields/Constructors
    public SyncAbilityPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }
    // endregion

    // region: Methods
    public static void sync(ServerPlayer player) {
        // Uses the same packet as the configuration task, so a player can be resynced at any time
        // during play.
        NetworkHelper.sendPacket(player, new SyncAbilityPacket());
    }
    // endregion

    // region: Packet Methods
    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Decoding itself fills the client's ability registry; there is no stored payload left for
        // the handler to apply.
        AbilityRegistry.readFromBuffer(buffer);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        AbilityRegistry.writeToBuffer(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Runs after decode has refilled the ability registry, so the default move skills load
        // against the received abilities.
        CommonProxy.loadDefaultMoveSkills();
        reply(context, new FinishSyncDataEntryPacket(SyncAbilityPacket.SyncAbilityTask.TYPE.f_290885_()));
    }
    // endregion

    // region: Static Classes
    public static class SyncAbilityTask implements ConfigurationTask {

        // region: Static Fields
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_abilities_task");
        // endregion

        // region: Methods
        @Override
        public void m_293075_(Consumer<Packet<?>> consumer) {
            // Each call builds a new packet, which encodes the registry as it stands when the
            // packet is written.
            consumer.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncAbilityPacket()));
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            return TYPE;
        }
        // endregion
    }
    // endregion
}
