/*
 * Builds the card-shop trader's trade list once, when the class loads, and exposes it in a map
 * keyed by trader level. For every dye colour it adds one listing for each card set that has a
 * pack. When the config enables cosmetics, it also adds one listing for each card back and each
 * coin. All listings sit under level 1. Each listing prices its item at one essence jar of the
 * matching colour and builds the offer only when asked.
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

    /**
     * Holds a single entry at key 1. For example, 16 dye colours, 3 sets with packs and cosmetics
     * disabled give 16 × 3 = 48 listings.
     */
    public static final Int2ObjectMap<VillagerTrades.ItemListing[]> TCG_TRADER_TRADES;

    static {
        // One trade per dye colour for every pack and, if enabled, every cosmetic
        List<VillagerTrades.ItemListing> trades = Lists.newArrayList();
        for (DyeColor color : DyeColor.values()) {
            for (CardSet set : CardSets.getAll()) {
                if (set.hasPack()) {
                    trades.add(new TCGTrades.EssenceJarForItemStack(25, set::getItemStack, color));
                }
            }
            // This is read only during class initialisation, so changing the option later leaves
            // the built list unchanged.
            if (TCGConfigProxy.getConfig().shouldGenerateCosmeticsInCardShop()) {
                for (CardBack cardBack : CardBacks.getAll()) {
                    trades.add(new TCGTrades.EssenceJarForItemStack(25, cardBack::getItemStack, color));
                }
                for (Coin coin : Coins.getAll()) {
                    trades.add(new TCGTrades.EssenceJarForItemStack(25, coin::getItemStack, color));
                }
            }
        }
        TCG_TRADER_TRADES = toIntMap(ImmutableMap.<Integer, VillagerTrades.ItemListing[]>builder()
            .put(1, trades.toArray(new VillagerTrades.ItemListing[0]))
            .build()
        );
    }

    /**
     * Copies the boxed-key map into a fastutil map keyed by primitive int.
     */
    private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> map) {
        return new Int2ObjectOpenHashMap<>(map);
    }


    /**
     * Listing whose cost is one essence jar stamped with a dye colour and whose result comes from
     * the supplier each time an offer is made.
     */
    static class EssenceJarForItemStack implements VillagerTrades.ItemListing {

        final int xp;
        private final Supplier<ItemStack> itemStack;
        private final String name;
        private final Color color;


        public EssenceJarForItemStack(int xp, Supplier<ItemStack> itemStack, DyeColor color) {
            this.xp = xp;
            this.itemStack = itemStack;
            this.name = Component.Serializer.m_130703_(Component.m_237115_("color.minecraft." + color.m_41065_()));
            // java.awt.Color splits the packed int into the red, green and blue values written
            // into the jar tag below.
            this.color = new Color(color.m_41071_());
        }

        @Nullable
        @Override
        public MerchantOffer m_213663_(Entity trader, RandomSource rand) {
            // Returning null yields no offer for this listing.
            if(itemStack == null) return null;

            ItemStack cost = new ItemStack(TCGBlocks.essence_jar, 1);
            // All jar data is written under BlockEntityTag. The count comes from the config when
            // the offer is built, not when the list is built, and the percent is fixed at 1.0.
            cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarCount", TCGConfigProxy.getConfig().getEssenceToFillJar());
            cost.m_41698_("BlockEntityTag").m_128347_("EssenceJarPercent", 1.0);
            cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorRed", color.getRed());
            cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorGreen", color.getGreen());
            cost.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorBlue", color.getBlue());
            cost.m_41698_("BlockEntityTag").m_128359_("EssenceJarColorName", name);
            // The supplier runs for every offer, so each offer gets its own result stack.
            // Integer.MAX_VALUE uses let the trade repeat without practical limit, the xp is 25
            // for every listing built above, and the price multiplier is zero.
            return new MerchantOffer(cost, itemStack.get(), Integer.MAX_VALUE, this.xp, 0.0F);
        }
    }

}
