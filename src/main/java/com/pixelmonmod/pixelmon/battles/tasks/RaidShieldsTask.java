/*
 * Server-to-client packet carrying a raid boss's shield state: the boss's UUID, how many shields
 * remain and the health of the current one. The server fills the three values, and encode and
 * decode move them in one fixed order. process forwards them unchanged to
 * ClientBattleManager.setRaidShields.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

/**
 * The raid boss's shields changed (number left and the health of the current one).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RaidShieldsTask extends BattleTaskPacket {
    private UUID pokemonUUID;
    private int shields;
    private int shieldHealth;

    public RaidShieldsTask() {
    }

    public RaidShieldsTask(UUID pokemonUUID, int shields, int shieldHealth) {
        this.pokemonUUID = pokemonUUID;
        this.shields = shields;
        this.shieldHealth = shieldHealth;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.setRaidShields(this.pokemonUUID, this.shields, this.shieldHealth);
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        // The boss's UUID ties this update to that Pokémon.
        return this.pokemonUUID;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads the UUID, the shield count and then the shield health, matching encode.
        this.pokemonUUID = buffer.m_130259_();
        this.shields = buffer.readInt();
        this.shieldHealth = buffer.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.shields);
        buffer.writeInt(this.shieldHealth);
    }
}
