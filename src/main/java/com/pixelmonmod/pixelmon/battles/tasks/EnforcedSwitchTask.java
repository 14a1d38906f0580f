/*
 * Server-to-client packet telling the battle screen that the player must pick a replacement for
 * the Pokémon at a battle position. The server builds it with the position and the fromMove flag,
 * and encode writes both. On the client an empty instance is filled by decode, and process hands
 * both values to ClientBattleManager.enforcedSwitch.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player must choose the Pokémon that replaces the one at position (after it fainted, or
 * because a move or item switches it out: fromMove).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class EnforcedSwitchTask extends BattleTaskPacket {
    private int position;
    private boolean fromMove;

    /**
     * Used on the receiving side before decode fills the fields.
     */
    public EnforcedSwitchTask() {
    }

    public EnforcedSwitchTask(int position) {
        // A plain forced switch defaults fromMove to false.
        this(position, false);
    }

    public EnforcedSwitchTask(int position, boolean fromMove) {
        this.position = position;
        this.fromMove = fromMove;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.enforcedSwitch(this.position, this.fromMove);
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        // Not bound to one Pokémon, so there is no ID.
        return null;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isFromMove() {
        return this.fromMove;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Read order must match encode: the int position, then the boolean.
        this.position = buffer.readInt();
        this.fromMove = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.position);
        buffer.writeBoolean(this.fromMove);
    }
}
