/*
 * Hooks datapack loading and syncing on the Forge event bus. On reload it adds one loader in the
 * "tcg" namespace for each data kind (cards, card sets, theme decks), and each loader parses with
 * its accessor's GSON and hands the entries to that accessor's register method. On datapack sync
 * it sends the loaded data to one player, placed between two control packets.
 */
package com.pixelmonmod.tcg.init.loaders;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.loader.DatapackLoader;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.DataSyncControlPacket;
import com.pixelmonmod.pixelmon.tools.TriConsumer;
import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.network.sync.SyncCardSetsPacket;
import com.pixelmonmod.tcg.network.sync.SyncCardsPacket;
import com.pixelmonmod.tcg.network.sync.SyncThemeDecksPacket;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tcg", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TCGLoaders {

	public static final Map<String, TriConsumer<Gson, ResourceLocation, JsonElement>> CONFIG_PROCESSORS = Maps.newHashMap();
	public static final String CARDSET_DATA = "cardsets";
	public static final String THEMEDECK_DATA = "themedecks";
	public static final String CARD_DATA = "cards";

	@SubscribeEvent
	public static void addReloadListeners(AddReloadListenerEvent event) {
		// Each loader uses the GSON instance and register method of the same accessor, and its
		// type is one of the data-kind constants above.
		DatapackLoader.builder("tcg").gson(Cards.GSON).type(CARD_DATA).process(Cards::register).create(event);
		DatapackLoader.builder("tcg").gson(CardSets.GSON).type(CARDSET_DATA).process(CardSets::register).create(event);
		DatapackLoader.builder("tcg").gson(ThemeDecks.GSON).type(THEMEDECK_DATA).process(ThemeDecks::register).create(event);
	}


	@SubscribeEvent
	public static void syncData(OnDatapackSyncEvent event) {
		ServerPlayer player = event.getPlayer();
		// When the player is null, no packets are sent by this handler.
		if (player != null) {
			if (TCGItems.card == null) {
				// Items are not registered yet, so the player cannot be synced; drop the connection
				event.getPlayer().f_8906_.f_9742_.channel().close();
				return;
			}
			// The three sync calls must stay between the control packet with true and 60000 and
			// the one with false and -1. Cards, card sets and theme decks are sent in that order.
			NetworkHelper.sendPacket(player, new DataSyncControlPacket("tcg", true, 60000L));
			SyncCardsPacket.sync(player);
			SyncCardSetsPacket.sync(player);
			SyncThemeDecksPacket.sync(player);
			NetworkHelper.sendPacket(player, new DataSyncControlPacket("tcg", false, -1L));
		}
	}
}
