/*
 * Carries the spawner configuration JSON stored on the server to a client. encode cuts
 * BetterSpawnerConfig's stored JSON string into pieces of at most MAX_STRING_LENGTH characters and
 * writes a piece count first. decode reads that many pieces, joins them, parses the text with
 * SpawnSet.GSON and loads it into BetterSpawnerConfig. The work therefore happens while decoding,
 * and handlePacket is empty.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.JsonElement;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncSpawningPacket extends AbstractPixelmonPacket {

    private static final int MAX_STRING_LENGTH = Short.MAX_VALUE;

    public SyncSpawningPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public static void sync(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new SyncSpawningPacket());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        int totalSize = BetterSpawnerConfig.getStoredJson().length();
        // For a 70000-character JSON, numStrings is 70000 / 32767 = 2, so three pieces are
        // announced: [0, 32767), [32767, 65534) and a 4466-character tail. A length that divides
        // evenly, such as 65534, still sends an empty last piece, and an empty JSON sends one
        // empty piece.
        int numStrings = totalSize / MAX_STRING_LENGTH;
        // Write the number of chunks, the trailing partial one included, so reading can be easy.
        buffer.writeInt(numStrings + 1);
        for (int stringCount = 0; stringCount < numStrings; stringCount++) {
            int start = stringCount * MAX_STRING_LENGTH;
            int end = (stringCount + 1) * MAX_STRING_LENGTH;
            String substring = BetterSpawnerConfig.getStoredJson().substring(start, end);
            buffer.m_130070_(substring);
        }
        String endString = BetterSpawnerConfig.getStoredJson().substring(numStrings * MAX_STRING_LENGTH);
        buffer.m_130070_(endString);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        int stringCount = buffer.readInt();
        StringBuilder json = new StringBuilder();
        for (int stringIndex = 0; stringIndex < stringCount; stringIndex++) {
            json.append(buffer.m_130277_());
        }
        BetterSpawnerConfig.load(SpawnSet.GSON, SpawnSet.GSON.fromJson(json.toString(), JsonElement.class));
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {}
}
