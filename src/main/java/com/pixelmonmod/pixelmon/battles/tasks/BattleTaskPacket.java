/*
 * Base for battle task packets sent from server to client. When a packet arrives, handlePacket
 * hands it to the client's battle manager through addBattleMessage. Subclasses supply process,
 * which acts on that manager. They also supply getPokemonID, which names the Pokemon the task
 * concerns or returns null.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public abstract class BattleTaskPacket extends AbstractPixelmonPacket {
    public BattleTaskPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Subclasses apply their effect to the given client battle manager here.
     */
    public abstract boolean process(final ClientBattleManager bm);

    @Nullable public abstract UUID getPokemonID();

    /**
     * Whether the task may run in parallel with other tasks.
     */
    public boolean shouldRunParallel() {
        return false;
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // With no client battle manager the packet is dropped, so packets that arrive outside a
        // battle are discarded.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.addBattleMessage(this);
    }
}
