/*
 * Client-bound packet that stamps a set id and a weight onto a pack item. encode and decode move
 * slot, set id and weight in one fixed order. handlePacket writes the last two into the tag of the
 * stack at that slot when the stack holds TCGItems.pack.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PackSyncPacket extends AbstractTCGPacket {
	private int slot;
	private int setID;
	private float weight;

	public PackSyncPacket() {
		super(PacketDirection.PLAY_CLIENT);
	}

	public PackSyncPacket(int slot, int setID, float weight) {
		this();
		this.slot = slot;
		this.setID = setID;
		this.weight = weight;
	}

	/**
	 * Handles writing the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void encode(FriendlyByteBuf buffer) {
		// Fixed 12-byte body: int slot, int setID and float weight, 4 bytes each. decode must read
		// them in this same order.
		buffer.writeInt(this.slot);
		buffer.writeInt(this.setID);
		buffer.writeFloat(this.weight);
	}

	/**
	 * Handles reading the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void decode(FriendlyByteBuf buffer) {
		this.slot = buffer.readInt();
		this.setID = buffer.readInt();
		this.weight = buffer.readFloat();
	}

	/**
	 * Processes the data once it is received
	 *
	 * @param context Used to reply if required
	 */
	@Override
	@OnlyIn(Dist.CLIENT)
	protected void handlePacket(CustomPayloadEvent.Context context) {
		Minecraft mc = Minecraft.m_91087_();
		Player player = mc.f_91074_;
		// When the client has no player, the packet does nothing.
		if(player != null) {
			ItemStack stack = player.m_150109_().m_8020_(this.slot);
			// A stack that is the shared ItemStack constant, or that holds any item other than
			// TCGItems.pack, is left unchanged.
			if(stack != ItemStack.f_41583_ && stack.m_41720_() == TCGItems.pack) {
				// A stack with no tag is given a new CompoundTag first, so the next line has one
				// to write into.
				if(stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
				CompoundTag tag = stack.m_41783_();
				tag.m_128405_("SetID", this.setID);
				tag.m_128350_("Weight", this.weight);
			}
		}
	}
}
