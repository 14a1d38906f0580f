package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ExitBattlePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * This packet is sent with the potential of a user not registered to a battle opening a battle gui.
 * We send the client a reply packet telling them to leave the battle gui if they are not part of a battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class GuiBattleUpdatePacket extends AbstractPixelmonPacket {

    /**
     * The only packet here with no fields, so it relies on the default encode and decode. Its
     * arrival is the whole message.
     */
    public GuiBattleUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // A player with no registered battle is told to close the battle screen. A player who is
        // in a battle gets no reply.
        if (BattleRegistry.getBattle(player) == null) {
            reply(context, new ExitBattlePacket());
        }
    }
}
