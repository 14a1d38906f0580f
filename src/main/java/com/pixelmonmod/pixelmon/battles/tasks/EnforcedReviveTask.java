/*
 * Client-bound battle message announcing that a revive is required. It supplies a fixed message
 * key rather than a sent component. When processed, it puts the battle manager into
 * enforced-revive mode, with main menu passed as the second mode.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class EnforcedReviveTask extends BattleMessagePacket {

    @Override
    public Component getMessage() {
        return Component.m_237115_("battlecontroller.revive");
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.setMode(BattleMode.ENFORCED_REVIVE, BattleMode.MAIN_MENU);
        return false;
    }

    @Override
    public @Nullable UUID getPokemonID() {
        return null;
    }

    /**
     * Empty so the parent's component serialization is skipped; nothing is sent and getMessage
     * builds the text locally.
     */
    @Override
    public void encode(FriendlyByteBuf buffer) {
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
    }

}
