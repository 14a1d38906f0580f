/*
 * Raid task that sends the client the UUIDs of players allowed to Dynamax. process sets the
 * manager's dynamaxDisabled flag from whether the local player is in that list. encode and decode
 * write and read a one-byte count followed by each UUID in the same order.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

/**
 * Disables the Dynamax button on the client sided manager if the player is not in the list of players allowed.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RaidDynamaxTask extends BattleTaskPacket {
    /**
     * Null after the no-argument constructor until decode or the list constructor sets it. process
     * and encode both need it set.
     */
    public List<UUID> playerUUIDs;

    public RaidDynamaxTask() {
    }

    public RaidDynamaxTask(List<UUID> playerUUIDs) {
        this();
        this.playerUUIDs = playerUUIDs;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        // Example: with a list of two UUIDs that lacks the local player's UUID, contains is false,
        // so dynaxmaxDisabled becomes true.
        bm.dynamaxDisabled = !this.playerUUIDs.contains(Minecraft.m_91087_().f_91074_.m_20148_());
        return false;
    }

    @Nullable
    @Override
    public UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        // The count is read as a signed byte, matching the single byte encode writes.
        byte numElements = buf.readByte();
        this.playerUUIDs = new ArrayList<>(numElements);
        for (int i = 0; i < numElements; ++i) {
            this.playerUUIDs.add(buf.m_130259_());
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        // Writes the list size as one byte before the UUIDs, which is the layout decode expects.
        buf.writeByte(this.playerUUIDs.size());
        for (UUID playerUUID : this.playerUUIDs) {
            buf.m_130077_(playerUUID);
        }
    }

}
