/*
 * Server-to-client packet reporting a Pokémon's HP change as the signed difference plus the
 * resulting HP. The constructor takes the HP from the wrapper at send time. On the client, process
 * sets the new HP, unless the manager is running a heal for that same Pokémon; then it stores the
 * HP as the heal target instead.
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
 * A Pokémon's HP changed by difference (negative for damage); the client's bar follows.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class HPUpdateTask extends BattleTaskPacket {
    private UUID pokemonUUID;
    private int difference;
    /**
     * Absolute HP after the change; process uses this, not difference.
     */
    private int health;

    public HPUpdateTask() {
    }

    public HPUpdateTask(PixelmonWrapper pw, int difference) {
        this.pokemonUUID = pw.getPokemonUUID();
        this.difference = difference;
        this.health = pw.getHealth();
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        PixelmonClientData pc = bm.getPokemon(this.pokemonUUID);
        // Locks on the manager so the isHealing and pixelmonToHeal check and the write happen
        // together with respect to other code locking it.
        synchronized (bm) {
            if (pc != null && bm.isHealing && pc == bm.pixelmonToHeal) {
                // Hands the value to the running heal, so the heal ends at the sent HP rather than
                // the bar being set directly.
                bm.healTarget = this.health;
            } else if (pc != null) {
                pc.health.set(this.health);
            }
        }
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        return this.pokemonUUID;
    }

    /**
     * Available to readers of the packet; the client update in process does not use it.
     */
    public int getDifference() {
        return this.difference;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Order: UUID, difference, then health, as encode writes them.
        this.pokemonUUID = buffer.m_130259_();
        this.difference = buffer.readInt();
        this.health = buffer.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.difference);
        buffer.writeInt(this.health);
    }
}
