/*
 * Sends a battle HP change to the client. The handler queues the packet with battleManager, and
 * process later animates it. The health difference travels as an int after the UUID. A
 * non-positive value drives a DamageTask and a positive one a HealTask, each ticking on its own
 * Timer.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.battles.attacks.BattleMessageBase;
import com.pixelmonmod.pixelmon.battles.attacks.MessageType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.DamageTask;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.HPTask;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.HealTask;

import io.netty.buffer.ByteBuf;

import java.util.Timer;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class HPPacket extends BattleMessageBase implements IMessage {
	public int healthDifference;

	public HPPacket() {
		super();
	}

	/**
	 * Only the user's UUID is kept, so the client finds the Pokémon by UUID alone.
	 */
	public HPPacket(PixelmonWrapper user, int healthDifference)
	{
		this.pokemonUUID = user.getPokemonUUID();
		this.healthDifference = healthDifference;
	}

	public void fromBytes(ByteBuf buffer)
	{
		this.pokemonUUID = new UUID(buffer.readLong(), buffer.readLong());
		this.healthDifference = buffer.readInt();
		// messageType is not on the wire, so the receiving side assigns HP here after decoding.
		this.messageType = MessageType.HP;
	}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		PixelmonMethods.toBytesUUID(buffer, this.pokemonUUID);
		buffer.writeInt(this.healthDifference);
	}
	
	public static class Handler implements IMessageHandler<HPPacket, IMessage>
	{
		@Override
		public IMessage onMessage(HPPacket message, MessageContext ctx)
		{
			Minecraft.func_71410_x().func_152344_a(() -> ClientProxy.battleManager.addBattleMessage(message));
			return null;
		}
	}

	@Override
	public void process(){
		HPTask task;
		// Zero counts as damage, so a difference of 0 still runs a DamageTask rather than a
		// HealTask.
		if(healthDifference <= 0)
			task = new DamageTask(this, healthDifference, pokemonUUID);
		else
			task = new HealTask(this, healthDifference, pokemonUUID);

		// Each call starts a fresh Timer that runs the task at once and then every 10 ms. The task
		// receives this packet as well as the amount and UUID.
		new Timer().scheduleAtFixedRate(task, 0, 10);
	}
}
