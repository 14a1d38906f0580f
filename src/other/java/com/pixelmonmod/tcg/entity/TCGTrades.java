/*
 * Builds one fixed list of villager trade listings and stores it under key 1 of an int-keyed map.
 * Every listing costs a full essence jar of one dye color and pays out a card-set pack, or a card
 * back or coin when the config allows it. The stack a listing pays out is built by a supplier, and
 * the jar cost is rebuilt from config each time an offer is made. For example, with 16 colors, 3
 * sets that have packs, 2 card backs, 2 coins and cosmetics turned on, the list holds 16 × (3 + 2
 * + 2) = 112 listings.
 */
package com.pixelmonmod.tcg.entity;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.api.accessors.CardBacks;
import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.accessors.Coins;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.awt.Color;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public class TCGTrades {

	public static final Int2ObjectMap<VillagerTrades.ItemListing[]> TCG_TRADER_TRADES;

	static {
		// Runs once, at class initialization, from whatever CardSets, CardBacks, Coins and the
		// config return at that moment. Anything that changes later is not reflected in the list.
		List<VillagerTrades.ItemListing> trades = Lists.newArrayList();
		for (DyeColor color : DyeColor.values()) {
			for (CardSet set : CardSets.getAll()) {
				if (set.hasPack()) {
					trades.add(new EssenceJarForItemStack(25, set::getItemStack, color));
				}
			}
			// The config is checked once per color, so all colors share the same cosmetics setting
			// unless it changes mid-loop.
			if (TCGConfigProxy.getConfig().shouldGenerateCosmeticsInCardShop()) {
				for (CardBack cardBack : CardBacks.getAll())
					trades.add(new EssenceJarForItemStack(25, cardBack::getItemStack, color));
				for (Coin coin : Coins.getAll())
					trades.add(new EssenceJarForItemStack(25, coin::getItemStack, color));
			}
		}
		// The listings are built in an ImmutableMap with the single key 1, then copied into a
		// fastutil Int2ObjectOpenHashMap.
		TCG_TRADER_TRADES = toIntMap(ImmutableMap.<Integer, VillagerTrades.ItemListing[]>builder().put(1, trades.toArray(new VillagerTrades.ItemListing[0])).build());
	}

	private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> map) {
		return new Int2ObjectOpenHashMap(map);
	}

	static class EssenceJarForItemStack implements VillagerTrades.ItemListing {

		/**
		 * The xp is handed to each MerchantOffer as its experience value; all listings here pass
		 * 25.
		 */
		final int xp;
		private final Supplier<ItemStack> itemStack;
		private final String name;
		private final Color color;

		public EssenceJarForItemStack(int xp, Supplier<ItemStack> itemStack, DyeColor color) {
			this.xp = xp;
			this.itemStack = itemStack;
			// Stores a translatable component with the key "color.minecraft." plus the dye's name,
			// serialized to a string so it can be written into the jar's tag.
			this.name = Component.Serializer.m_130703_(Component.m_237115_("color.minecraft." + color.m_41065_()));
			// java.awt.Color splits the dye's packed int into 0–255 red, green and blue channels,
			// which are written into the cost tag.
			this.color = new Color(color.m_41071_());
		}

		@Nullable
		@Override
		public MerchantOffer m_213663_(Entity entity, RandomSource rand) {
			// A listing with no supplier makes no offer.
			if (this.itemStack == null) {
				return null;
			}
			// Builds a single essence jar. Every field below is written into its nested
			// "BlockEntityTag" compound: the fill count from config, a percent of 1.0, the three
			// color channels and the serialized color name.
			ItemStack cost = new ItemStack(TCGBlocks.essence_jar, 1);
			cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarCount", TCGConfigProxy.getConfig().getEssenceToFillJar());
			cost.m_41698_("BlockEntityTag").m_128347_("EssenceJarPercent", 1.0D);
			cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorRed", this.color.getRed());
			cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorGreen", this.color.getGreen());
			cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorBlue", this.color.getBlue());
			cost.m_41698_("BlockEntityTag").m_128359_("EssenceJarColorName", this.name);
			// The cost and result stacks are built fresh on each call. Uses are capped at
			// Integer.MAX_VALUE, and with a price multiplier of 0 the price doesn't scale.
			return new MerchantOffer(cost, this.itemStack.get(), Integer.MAX_VALUE, this.xp, 0.0F);
		}

	}
}
