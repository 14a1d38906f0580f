/*
 * Starts the client's heal animation after an item healed one of its Pokémon. The handler looks
 * the Pokémon up by UUID in the battle manager and stores it with the heal amount on the manager.
 * It resets the heal progress fields and then starts a HealerTask on a new java.util.Timer.
 * Nothing happens when there is no battle manager or the UUID is unknown.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.gui.battles.HealerTask;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Timer;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * An item from the bag healed one of the client's Pokémon by healAmount: the health bar fills up
 * step by step.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UseItemPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private int healAmount;

    public UseItemPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UseItemPacket(UUID pokemonUUID, int healAmount) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.healAmount = healAmount;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.writeInt(this.healAmount);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.healAmount = buffer.readInt();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (ClientProxy.battleManager == null) {
            return;
        }
        PixelmonClientData data = ClientProxy.battleManager.getPokemon(this.pokemonUUID);
        if (data == null) {
            return;
        }
        // All heal fields are set before the timer starts, because the task's first run has no
        // delay and must already see them.
        ClientProxy.battleManager.pixelmonToHeal = data;
        ClientProxy.battleManager.healAmount = this.healAmount;
        // healTarget goes back to -1 and healFinished to false, so nothing from an earlier heal
        // carries over into this one.
        ClientProxy.battleManager.healTarget = -1;
        ClientProxy.battleManager.healFinished = false;
        ClientProxy.battleManager.isHealing = true;
        // Each packet starts its own Timer, and a Timer runs its task on a thread of its own, not
        // on the client thread. With delay 0 and period 20 ms, the task runs at once and then
        // about 1000 / 20 = 50 times a second.
        new Timer().scheduleAtFixedRate(new HealerTask(), 0, 20);
    }
}
