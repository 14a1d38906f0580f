/*
 * Sends the server's stored spawner configuration JSON to a client in a single packet, either
 * directly through sync or from a configuration task. The packet has no fields. Encode reads
 * BetterSpawnerConfig's stored JSON and writes it as a run of strings of at most MAX_STRING_LENGTH
 * characters. Decode joins them and loads the result into BetterSpawnerConfig at once, so
 * handlePacket only replies with FinishSyncDataEntryPacket carrying the task type.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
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
public class SyncSpawningPacket extends AbstractPixelmonPacket {

    /**
     * Size in characters of each full chunk that encode writes.
     */
    private static final int MAX_STRING_LENGTH = 32767;

    public SyncSpawningPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncSpawningPacket());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        int totalSize = BetterSpawnerConfig.getStoredJson().length();
        // Counts full-size chunks only; the remainder always goes in one extra string, so the
        // count written is one more. JSON of 70000 characters gives 2 full chunks of 32767 and a
        // final 4466-character string, so 3 is written.
        int numStrings = totalSize / MAX_STRING_LENGTH;

        buffer.writeInt((numStrings) + 1);

        for (int stringCount = 0; stringCount < (numStrings); stringCount++) {
            int start = stringCount * MAX_STRING_LENGTH;
            int end = (stringCount + 1) * MAX_STRING_LENGTH;
            String substring = BetterSpawnerConfig.getStoredJson().substring(start, end);
            buffer.m_130070_(substring);
        }

        // When the length is zero or an exact multiple of MAX_STRING_LENGTH, this final string is
        // empty, which keeps the written count matching the strings that follow.
        String endString = BetterSpawnerConfig.getStoredJson().substring((numStrings) * MAX_STRING_LENGTH);
        buffer.m_130070_(endString);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int stringCount = buffer.readInt();
        StringBuilder json = new StringBuilder();
        for (int stringIndex = 0; stringIndex < stringCount; stringIndex++) {
            json.append(buffer.m_130277_());
        }
        // The configuration is applied here during decode, not in handlePacket, parsing the joined
        // text with SpawnSet.GSON.
        BetterSpawnerConfig.load(SpawnSet.GSON, SpawnSet.GSON.fromJson(json.toString(), JsonElement.class));
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        reply(context, new FinishSyncDataEntryPacket(SyncSpawningTask.TYPE.f_290885_()));
    }

    /**
     * Configuration-phase form of sync that wraps the packet for the supplied sender.
     */
    public static class SyncSpawningTask implements ConfigurationTask {
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_spawning_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> sender) {
            sender.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncSpawningPacket()));
        }

        @Override
        public Type m_293172_() {
            return TYPE;
        }
    }
}
