/*
 * Registers every TCG packet class on the mod's network channel, giving each class one message ID
 * per network direction listed in its PacketInfo annotation. Encoding and handling go straight to
 * the packet's own encode and handle methods. Decoding builds an empty instance, either from a
 * supplied constructor or reflectively from the class, and then fills it from the buffer. IDs come
 * from a shared counter in call order, so client and server must run registerPackets with the same
 * list in the same order for the IDs to match.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.network.data.TCGPacket;
import com.pixelmonmod.tcg.network.packets.BattleSpectatorUpdatePacket;
import com.pixelmonmod.tcg.network.packets.CardBackSyncPacket;
import com.pixelmonmod.tcg.network.packets.CardSyncPacket;
import com.pixelmonmod.tcg.network.packets.CoinSyncPacket;
import com.pixelmonmod.tcg.network.packets.GenericGUIPacket;
import com.pixelmonmod.tcg.network.packets.OpenBinderPacket;
import com.pixelmonmod.tcg.network.packets.OpenPackGuiPacket;
import com.pixelmonmod.tcg.network.packets.OpenPackPacket;
import com.pixelmonmod.tcg.network.packets.PackSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.CardSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.CoinFlipAckPacket;
import com.pixelmonmod.tcg.network.packets.battles.CustomGUIChoiceToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.EndGamePacket;
import com.pixelmonmod.tcg.network.packets.battles.ForceEndBattlePacket;
import com.pixelmonmod.tcg.network.packets.battles.GameStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.GenericActionRequestPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStatePreBattleSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RetreatAndSwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.ShowOpponentCardPacket;
import com.pixelmonmod.tcg.network.packets.battles.SwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.TCGGuiClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.TrainerPlayedPacket;
import com.pixelmonmod.tcg.network.packets.battles.UpdateServerCardRecordPacket;
import com.pixelmonmod.tcg.network.sync.SyncCardSetsPacket;
import com.pixelmonmod.tcg.network.sync.SyncCardsPacket;
import com.pixelmonmod.tcg.network.sync.SyncThemeDecksPacket;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class PacketRegistration {

	/**
	 * Next message ID; it only grows and is shared by every registration, so it also counts the
	 * registrations made so far.
	 */
	private static int id = 0;
	
	/**
	 * Order fixes the IDs: if PackSyncPacket lists one direction it takes ID 0 and OpenPackPacket
	 * starts at 1; if it lists two, it takes 0 and 1 and OpenPackPacket starts at 2.
	 */
	public static void registerPackets() {
		register(PackSyncPacket.class, PackSyncPacket::new);
		register(OpenPackPacket.class, OpenPackPacket::new);
		register(OpenPackGuiPacket.class, OpenPackGuiPacket::new);
		register(OpenBinderPacket.class, OpenBinderPacket::new);
		register(GenericGUIPacket.class, GenericGUIPacket::new);
		register(CoinSyncPacket.class, CoinSyncPacket::new);
		register(CardSyncPacket.class, CardSyncPacket::new);
		register(CardBackSyncPacket.class, CardBackSyncPacket::new);
		register(BattleSpectatorUpdatePacket.class, BattleSpectatorUpdatePacket::new);
		register(UpdateServerCardRecordPacket.class, UpdateServerCardRecordPacket::new);
		register(TrainerPlayedPacket.class, TrainerPlayedPacket::new);
		register(TCGGuiClientPacket.class, TCGGuiClientPacket::new);
		register(SwitchPacket.class, SwitchPacket::new);
		register(ShowOpponentCardPacket.class, ShowOpponentCardPacket::new);
		register(RetreatAndSwitchPacket.class, RetreatAndSwitchPacket::new);
		register(RenderStateSyncPacket.class, RenderStateSyncPacket::new);
		register(RenderStatePreBattleSyncPacket.class, RenderStatePreBattleSyncPacket::new);
		register(PrizeSelectorToServerPacket.class, PrizeSelectorToServerPacket::new);
		register(PrizeSelectorToClientPacket.class, PrizeSelectorToClientPacket::new);
		register(GenericActionRequestPacket.class, GenericActionRequestPacket::new);
		register(GameStateSyncPacket.class, GameStateSyncPacket::new);
		register(ForceEndBattlePacket.class, ForceEndBattlePacket::new);
		register(EndGamePacket.class, EndGamePacket::new);
		register(CustomGUIChoiceToServerPacket.class, CustomGUIChoiceToServerPacket::new);
		register(CoinFlipAckPacket.class, CoinFlipAckPacket::new);
		register(CardSelectorToServerPacket.class, CardSelectorToServerPacket::new);
		register(SyncCardsPacket.class, SyncCardsPacket::new);
		register(SyncCardSetsPacket.class, SyncCardSetsPacket::new);
		register(SyncThemeDecksPacket.class, SyncThemeDecksPacket::new);
	}

	private static void register(Class<? extends TCGPacket> clazz)
	{
		// A null constructor selects the reflective decoder in the two-argument overload.
		register(clazz, null);
	}

	private static void register(Class<? extends TCGPacket> clazz, Supplier<? extends TCGPacket> constructor)
	{
		PacketInfo info = clazz.getAnnotation(PacketInfo.class);
		if(info == null)
		{
			// A class without the annotation is logged and skipped, so it takes no ID and cannot
			// be sent or received.
			Pixelmon.LOGGER.error("Packet without annotation! " + clazz.getCanonicalName());
			return;
		}

		if(constructor != null)
		{
			// Each direction gets its own registration and ID, all sharing the same encoder,
			// decoder and handler; an empty direction list registers nothing.
			for(NetworkDirection direction : info.value())
			{
				TCG.network.registerMessage(
						id++,
						clazz,
						PacketRegistration::encode,
						(buffer) -> decodeUsingSupplier(buffer, constructor),
						PacketRegistration::handle,
						Optional.of(direction)
				);
			}
		} else {
			for(NetworkDirection direction : info.value())
			{
				TCG.network.registerMessage(
						id++,
						clazz,
						PacketRegistration::encode,
						(buffer) -> decodeReflectively(buffer, clazz),
						PacketRegistration::handle,
						Optional.of(direction)
				);
			}
		}
	}

	private static <T extends TCGPacket> void encode(T msg, FriendlyByteBuf buffer)
	{
		// Writing is left entirely to the packet's own encode.
		msg.encode(buffer);
	}

	private static <T extends TCGPacket> T decodeUsingSupplier(FriendlyByteBuf buffer, Supplier<? extends TCGPacket> constructor)
	{
		// The cast is unchecked, so the supplier must produce the same class it was registered
		// with; the fresh instance is then filled by its own decode.
		T msg = (T) constructor.get();
		msg.decode(buffer);
		return msg;
	}

	private static <T extends TCGPacket> T decodeReflectively(FriendlyByteBuf buffer, Class<? extends TCGPacket> clazz)
	{
		try
		{
			// Requires an accessible no-argument constructor; if instantiation fails, the stack
			// trace is printed and null is returned instead of a message.
			T msg = (T) clazz.newInstance();
			msg.decode(buffer);
			return msg;
		} catch(IllegalAccessException | InstantiationException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static <T extends TCGPacket> void handle(T msg, Supplier<NetworkEvent.Context> supplier)
	{
		// The context supplier is resolved here and handed to the packet, which does its own work
		// with it.
		msg.handle(supplier.get());
	}
	
}
