/*
 * Tells the client when a party Pokémon last used an external move, so that the client's copy of
 * that move's data holds the same time. The message carries the Pokémon's UUID, the move name and
 * the time. The client handler finds the Pokémon in the client party. Only if that Pokémon's
 * entity is in the client world does it update the first move data with that name.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.listener.SendoutListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.storage.playerData.ExternalMoveData;

import io.netty.buffer.ByteBuf;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ExternalMoveCoolDown implements IMessage {

	UUID pokemonId;
	String moveName;
	long timeUsed;

	public ExternalMoveCoolDown() {
	}

	public ExternalMoveCoolDown(UUID pokemonId, ExternalMoveData data) {
		this.pokemonId = pokemonId;
		this.moveName = data.getBaseExternalMove().getName();
		this.timeUsed = data.timeLastUsed;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The UUID is sent as two longs, most significant first, and is read back in the same
		// order.
		this.pokemonId = new UUID(buf.readLong(), buf.readLong());
		this.moveName = ByteBufUtils.readUTF8String(buf);
		this.timeUsed = buf.readLong();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeLong(this.pokemonId.getMostSignificantBits()).writeLong(this.pokemonId.getLeastSignificantBits());
		ByteBufUtils.writeUTF8String(buf, moveName);
		buf.writeLong(this.timeUsed);
	}

	public static class Handler implements IMessageHandler<ExternalMoveCoolDown, IMessage> {
		@Override
		public IMessage onMessage(ExternalMoveCoolDown message, MessageContext ctx) {
			handle(message);
			return null;
		}

		/**
		 * This method is client-only; onMessage delegates to it, and the update is queued through
		 * func_152344_a on the Minecraft instance.
		 */
		@SideOnly(Side.CLIENT)
		public void handle(ExternalMoveCoolDown message) {
			Minecraft.func_71410_x().func_152344_a(() -> {
				Pokemon pokemon = ClientStorageManager.party.find(message.pokemonId);
				if (SendoutListener.isInWorld(pokemon.getUUID(), Minecraft.func_71410_x().field_71441_e)) {
					// Only the first move data with the sent name gets the new time. If none
					// matches, nothing changes.
					SendoutListener.getEntityInWorld(pokemon.getUUID(), Minecraft.func_71410_x().field_71441_e)
							.getExternalMoveData().stream()
							.filter(data -> Objects.equals(data.getBaseExternalMove().getName(), message.moveName))
							.findFirst().ifPresent(data -> data.timeLastUsed = message.timeUsed);
				}
			});
		}
	}
}
