/*
 * Carries a player's request to run an external move, by name, from a party Pokémon's sent-out
 * entity, and carries it out on the server. Each constructor picks one of three modes: no target,
 * an entity target by id, or a block target with a position and a face index. toBytes and
 * fromBytes must agree on the layout: the slot byte, the UTF-8 move name, the mode byte, then one
 * int for Entity or four ints for Block. The Handler queues its work through func_152344_a. It
 * checks that the slot holds a Pokémon with a live entity before acting on the mode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.storage.playerData.ExternalMoveData;

import io.netty.buffer.ByteBuf;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ExecuteExternalMove implements IMessage {

	/**
	 * This is written as a single byte, so the slot must fit in a signed byte; 200 would be read
	 * back as -56.
	 */
	int selectedPixelmon;
	String moveName;
	EnumMode mode;
	/**
	 * entityID is sent only in Entity mode, and x, y, z and side are sent only in Block mode. In
	 * any other mode they stay 0 on the receiving side.
	 */
	int entityID;
	int x;
	int y;
	int z;
	int side;

	/**
	 * The networking code uses this empty constructor to create the message before filling it with
	 * fromBytes.
	 */
	public ExecuteExternalMove() {
	}

	public ExecuteExternalMove(int selectedPixelmon, String moveName) {
		this.selectedPixelmon = selectedPixelmon;
		this.moveName = moveName;
		this.mode = EnumMode.None;
	}

	public ExecuteExternalMove(int selectedPixelmon, String moveName, int entityID) {
		this.selectedPixelmon = selectedPixelmon;
		this.moveName = moveName;
		this.entityID = entityID;
		this.mode = EnumMode.Entity;
	}

	public ExecuteExternalMove(int selectedPixelmon, String moveName, BlockPos pos, EnumFacing side) {
		this.selectedPixelmon = selectedPixelmon;
		this.moveName = moveName;
		this.x = pos.func_177958_n();
		this.y = pos.func_177956_o();
		this.z = pos.func_177952_p();
		this.side = side.func_176745_a();
		this.mode = EnumMode.Block;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.selectedPixelmon = buf.readByte();
		this.moveName = ByteBufUtils.readUTF8String(buf);
		// An unknown mode byte becomes None. No target fields are then read, and the request falls
		// through to the by-name branch.
		this.mode = EnumMode.getFrom(buf.readByte());
		switch (mode) {
			case Entity:
				this.entityID = buf.readInt();
				break;
			case Block:
				this.x = buf.readInt();
				this.y = buf.readInt();
				this.z = buf.readInt();
				this.side = buf.readInt();
				break;
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(selectedPixelmon);
		ByteBufUtils.writeUTF8String(buf, moveName);
		buf.writeByte(this.mode.getByte());
		switch (mode) {
			case Entity:
				buf.writeInt(this.entityID);
				break;
			case Block:
				buf.writeInt(this.x);
				buf.writeInt(this.y);
				buf.writeInt(this.z);
				buf.writeInt(this.side);
				break;
		}
	}

	public static class Handler implements IMessageHandler<ExecuteExternalMove, IMessage> {
		@Override
		public IMessage onMessage(ExecuteExternalMove message, MessageContext ctx) {
			ctx.getServerHandler().field_147369_b.func_184102_h().func_152344_a(() -> {
				World world = ctx.getServerHandler().field_147369_b.field_70170_p;
				EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
				PlayerPartyStorage storage = Pixelmon.storageManager.getParty(player);
				Pokemon pokemon = storage.get(message.selectedPixelmon);
				if (pokemon == null || pokemon.getPixelmonIfExists() == null) return;
				EntityPixelmon pixelmon = pokemon.getPixelmonIfExists();
				if (pixelmon != null) {
					if (message.mode == EnumMode.Block) {
						EnumFacing[] facings = EnumFacing.values();
						// The side must index EnumFacing.values(), which has six entries, so a
						// value outside 0 to 5 drops the request.
						if (message.side < 0 || message.side >= facings.length) return;
						pixelmon.setBlockTarget(message.x, message.y, message.z, facings[message.side], message.moveName);
					} else if (message.mode == EnumMode.Entity) {
						Entity entity = world.func_73045_a(message.entityID);
						// An id that resolves to nothing, or to an entity that is not living, is
						// ignored.
						if (entity instanceof EntityLivingBase) {
							pixelmon.setAttackTarget((EntityLivingBase) entity, message.moveName);
						}
					} else {
						// With no target, the first move data whose base move name equals the sent
						// name is run, with null as its third argument. If nothing matches,
						// nothing happens.
						Optional<ExternalMoveData> first = pixelmon.getExternalMoveData().stream()
								.filter(data -> Objects.equals(data.getBaseExternalMove().getName(), message.moveName)).findFirst();
						if (first.isPresent()) {
							first.get().execute(player, pixelmon, null);
						}
					}
				}
			});
			return null;
		}
	}

	/**
	 * The ordinal is the value sent over the wire, so reordering the constants changes what each
	 * byte means on both sides.
	 */
	enum EnumMode {
		None, Entity, Block;

		private static final EnumMode[] VALUES = values();

		public byte getByte() {
			return (byte) this.ordinal();
		}

		/**
		 * Any byte outside 0 to 2, negatives included, maps to None instead of throwing.
		 */
		public static EnumMode getFrom(byte b) {
			if (b < 0 || b >= VALUES.length) {
				return None;
			}
			return VALUES[b];
		}
	}
}
