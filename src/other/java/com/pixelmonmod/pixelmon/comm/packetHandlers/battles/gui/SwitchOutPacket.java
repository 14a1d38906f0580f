/*
 * Tells the client that a Pokémon leaves battle, optionally along with the PixelmonInGui of its
 * replacement. Both the outgoing UUID and the replacement are optional on the wire, and each is
 * preceded by a boolean flag. fromBytes must read flags and payloads in exactly the order toBytes
 * writes them. The handler queues the packet with battleManager, and process then runs a
 * SwitchTask on a new Timer.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.battles.attacks.BattleMessageBase;
import com.pixelmonmod.pixelmon.battles.attacks.MessageType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonInGui;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.SwitchTask;

import io.netty.buffer.ByteBuf;

import java.util.Timer;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SwitchOutPacket extends BattleMessageBase implements IMessage {
	/**
	 * This is null when no Pokémon comes in, as with the single-argument constructor or a false
	 * flag on decode.
	 */
	PixelmonInGui newPokemonGUI;
	
	public SwitchOutPacket() {
		super();
	}

	public SwitchOutPacket(UUID pix1UUID, PixelmonWrapper newPokemon) {
		this.pokemonUUID = pix1UUID;
		this.newPokemonGUI = new PixelmonInGui(newPokemon);
	}
	
	public SwitchOutPacket(UUID pix1UUID) {
		this.pokemonUUID = pix1UUID;
		this.newPokemonGUI = null;
	}

	public void fromBytes(ByteBuf buf) {
		boolean hasPokemonUUID = buf.readBoolean();
		// When the flag is false, pokemonUUID is left as it was, so a receiver can get a packet
		// with no outgoing UUID.
		if(hasPokemonUUID)
			this.pokemonUUID = new UUID(buf.readLong(), buf.readLong());
		
		boolean hasGUI = buf.readBoolean();
		if(hasGUI){
			newPokemonGUI = new PixelmonInGui();
			newPokemonGUI.decodeInto(buf);
		}
		// The type is set on every decode, whichever optional parts were present.
		this.messageType = MessageType.SWITCHOUT;
	}
	
	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(this.pokemonUUID != null);
		if(this.pokemonUUID != null)
			PixelmonMethods.toBytesUUID(buf, this.pokemonUUID);
		
		buf.writeBoolean(this.newPokemonGUI != null);
		if(this.newPokemonGUI != null)
			this.newPokemonGUI.encodeInto(buf);
	}
	
	public static class Handler implements IMessageHandler<SwitchOutPacket, IMessage>
	{
		@Override
        public IMessage onMessage(SwitchOutPacket message, MessageContext ctx){
			Minecraft.func_71410_x().func_152344_a(() -> ClientProxy.battleManager.addBattleMessage(message));
			return null;
		}
	}

	@Override
	public void process(){
		// Runs the task at once and then every 5 ms, passing newPokemonGUI even when it is null.
		new Timer().scheduleAtFixedRate(new SwitchTask(this, this.pokemonUUID, newPokemonGUI), 0, 5);
	}

}
