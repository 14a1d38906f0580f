/*
 * Client-bound packet that fills a card item's tag from a card code. Slot, code and holo flag are
 * written and read in that order. On receipt, the code is resolved through Cards.fromCode. The
 * resulting card then writes itself into the tag of the stack at that slot, but only when that
 * stack holds TCGItems.card.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CardSyncPacket extends AbstractTCGPacket {
	private int slot;
	private String code;
	private boolean holo;

	public CardSyncPacket() {
		super(PacketDirection.PLAY_CLIENT);
	}

	public CardSyncPacket(int slot, String code, boolean holo) {
		this();
		this.slot = slot;
		this.code = code;
		this.holo = holo;
	}

	/**
	 * Handles writing the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void encode(FriendlyByteBuf buffer) {
		// Order on the wire: int slot, then the code string, then the boolean. decode reads them
		// back in the same order.
		buffer.writeInt(this.slot);
		buffer.m_130070_(this.code);
		buffer.writeBoolean(this.holo);
	}

	/**
	 * Handles reading the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void decode(FriendlyByteBuf buffer) {
		this.slot = buffer.readInt();
		this.code = buffer.m_130277_();
		this.holo = buffer.readBoolean();
	}

	/**
	 * Processes the data once it is received
	 *
	 * @param context Used to reply if required
	 */
	@Override
	protected void handlePacket(NetworkEvent.Context context) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		ItemStack stack = player.m_150109_().m_8020_(this.slot);
		if(stack != ItemStack.f_41583_ && stack.m_41720_() == TCGItems.card) {
			// A stack with no tag is given a new CompoundTag, so card.write has a target.
			if(stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
			ImmutableCard card = Cards.fromCode(this.code);
			// An unknown code yields null and nothing is written, so a stack that had no tag keeps
			// only the empty one added above.
			if(card != null) card.write(stack.m_41783_());
		}
	}
}
