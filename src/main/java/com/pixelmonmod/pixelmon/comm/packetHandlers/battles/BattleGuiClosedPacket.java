package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player closed the battle screen. A spectator stops watching; a player whose battle is over
 * is done with it. The packet carries nothing.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class BattleGuiClosedPacket extends AbstractPixelmonPacket {

    public BattleGuiClosedPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Only spectating is handled here. If the sender watches no battle, nothing happens.
        ServerPlayer player = context.getSender();
        BattleController spectated = BattleRegistry.getSpectatedBattle(player);
        if (spectated != null) {
            spectated.removeSpectator(player);
        }
    }
}
