/*
 * Server-bound packet with no body that asks the server to open a binder for the sender. It passes
 * the sender's main-hand stack, whatever it holds, to BinderItem.openBinder.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.item.BinderItem;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class OpenBinderPacket extends AbstractTCGPacket {
	/**
	 * Carries no fields, so there is nothing to encode or decode.
	 */
	@SuppressWarnings("unused")
	public OpenBinderPacket() {
		super(PacketDirection.PLAY_SERVER);
	}

	/**
	 * Processes the data once it is received
	 *
	 * @param context Used to reply if required
	 */
	@Override
	protected void handlePacket(NetworkEvent.Context context) {
		ServerPlayer player = context.getSender();
		BinderItem.openBinder(player.m_21120_(InteractionHand.MAIN_HAND), player);
	}
}
