/*
 * Sent with no payload when a player uses an elevator. The server works out a position from the
 * sending player alone and looks up the block state there. Only when the value taken from that
 * state is an ElevatorBlock does it call ElevatorBlock.takeElevator, with false as the last
 * argument.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.blocks.machines.ElevatorBlock;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ElevatorUsedPacket extends AbstractPixelmonPacket {
    public ElevatorUsedPacket(){
        super(PacketDirection.PLAY_SERVER, true);
    }


    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The client sends no coordinates, so the position comes only from the sending server
        // player's own state.
        ServerPlayer player = context.getSender();

        BlockPos blockPos = player.m_20183_().m_7495_();
        BlockState state = player.m_9236_().m_8055_(blockPos);

        if(state.m_60734_() instanceof ElevatorBlock){
            ElevatorBlock.takeElevator(player.m_9236_(), blockPos, player, false);
        }
    }
}
