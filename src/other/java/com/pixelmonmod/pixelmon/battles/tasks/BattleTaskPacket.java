/*
 * Base for client-bound battle tasks. On receipt the packet is not acted on at once but handed to
 * the client battle manager through addBattleMessage. process and getPokemonID are left for
 * subclasses to define.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public abstract class BattleTaskPacket extends AbstractPixelmonPacket {

    public BattleTaskPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public abstract boolean process(ClientBattleManager bm);

    public abstract @Nullable UUID getPokemonID();

    public boolean shouldRunParallel() {
        return false;
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // With no client battle manager the packet is dropped, since there is nothing to queue it
        // on.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.addBattleMessage(this);
    }

}
