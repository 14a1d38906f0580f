/*
 * Server-to-client packet carrying a Pokémon's current and maximum HP after its maximum changed.
 * The constructor snapshots both values from the wrapper at send time, and encode and decode move
 * them in a fixed order. process then writes them into the client's copy of that Pokémon.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

/**
 * A Pokémon's maximum HP changed (level up or dynamax): the client shows the new maximum and HP.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class HPIncreaseTask extends BattleTaskPacket {
    private UUID pokemonUUID;
    private int health;
    private int maxHealth;

    public HPIncreaseTask() {
    }

    public HPIncreaseTask(PixelmonWrapper pw) {
        // Values are read now, so later server changes reach the client only with another packet.
        this.pokemonUUID = pw.getPokemonUUID();
        this.health = pw.getHealth();
        this.maxHealth = pw.getMaxHealth();
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        PixelmonClientData pc = bm.getPokemon(this.pokemonUUID);
        // A UUID the client does not know is ignored.
        if (pc != null) {
            // Both values are replaced outright, not added to.
            pc.maxHealth = this.maxHealth;
            pc.health.set(this.health);
        }
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        return this.pokemonUUID;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Same order as encode: UUID, health, then max health; changing one side alone misreads
        // every field after it.
        this.pokemonUUID = buffer.m_130259_();
        this.health = buffer.readInt();
        this.maxHealth = buffer.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.health);
        buffer.writeInt(this.maxHealth);
    }
}
