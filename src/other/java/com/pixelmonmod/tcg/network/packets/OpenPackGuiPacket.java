/*
 * Client-bound packet that opens a PackScreen over a list of cards. The cards travel as a count
 * followed by each card, written and read through ByteBufTCG. On receipt, the client records one
 * option value in the TCG config, calls m_231514_ with 4 on that option, and queues the screen.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.client.gui.PackScreen;
import com.pixelmonmod.tcg.network.ByteBufTCG;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenPackGuiPacket extends AbstractTCGPacket {
	private ImmutableCard[] cards;

	public OpenPackGuiPacket() {
		super(PacketDirection.PLAY_CLIENT);
	}

	public OpenPackGuiPacket(ImmutableCard[] cards) {
		this();
		this.cards = cards;
	}

	/**
	 * Handles writing the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void encode(FriendlyByteBuf buffer) {
		// Count prefix: three cards write 3 and then the three cards. decode sizes its array from
		// this value.
		buffer.writeInt(this.cards.length);
		for(ImmutableCard card : this.cards) {
			ByteBufTCG.writeCard(buffer, card);
		}
	}

	/**
	 * Handles reading the data in the buffer
	 *
	 * @param buffer
	 */
	@Override
	public void decode(FriendlyByteBuf buffer) {
		int size = buffer.readInt();
		this.cards = new ImmutableCard[size];
		for(int i = 0; i < size; i++) {
			this.cards[i] = ByteBufTCG.readCard(buffer);
		}
	}

	/**
	 * Processes the data once it is received
	 *
	 * @param context Used to reply if required
	 */
	@Override
	@OnlyIn(Dist.CLIENT)
	protected void handlePacket(NetworkEvent.Context context) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if(player != null) {
			// Without a config the option is left as it is, but the screen still opens.
			if(TCGConfigProxy.getConfig() != null) {
				// The current value is handed to setSavedUIScale before m_231514_(4) runs on the
				// same option, so the earlier value is recorded first.
				TCGConfigProxy.getConfig().setSavedUIScale(mc.f_91066_.m_231928_().m_231551_());
				mc.f_91066_.m_231928_().m_231514_(4);
			}
			// enqueueWork defers opening the screen to the main thread rather than running it on
			// the network thread.
			context.enqueueWork(() -> mc.m_91152_(new PackScreen(0, this.cards)));
		}
	}
}
