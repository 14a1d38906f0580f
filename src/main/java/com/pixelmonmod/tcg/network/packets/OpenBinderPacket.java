/*
 * Client-to-server request with no payload that opens the binder item held in the sender's main
 * hand. The one-argument constructor leaves sync false, so handlePacket runs at once instead of
 * being queued, and the empty base encode and decode are used.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.item.BinderItem;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class OpenBinderPacket extends AbstractTCGPacket {
    public OpenBinderPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        BinderItem.openBinder(sender.m_21120_(InteractionHand.MAIN_HAND), sender);
    }
}
