/*
 * Carries one player UUID to the client. On processing, the client disables Dynamax unless the
 * UUID reached through its Minecraft instance equals that UUID.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RaidDynamaxTask extends BattleTaskPacket {

    public UUID playerUUID;

    public RaidDynamaxTask(){}

    public RaidDynamaxTask(UUID uuid) {
        this();
        playerUUID = uuid;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        // Any mismatch, including a null playerUUID, sets dynamaxDisabled to true.
        bm.dynamaxDisabled = !Minecraft.m_91087_().f_91074_.m_20148_().equals(playerUUID);
        return false;
    }

    @Override
    public @Nullable
    UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        // Reads the single UUID that encode writes, so both sides must stay in the same order.
        playerUUID = buf.m_130259_();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(playerUUID);
    }
}
