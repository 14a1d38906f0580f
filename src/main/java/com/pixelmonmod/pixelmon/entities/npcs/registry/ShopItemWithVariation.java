package com.pixelmonmod.pixelmon.entities.npcs.registry;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/**
 * A shop item at today's prices (its prices times the variation).
 */
public class ShopItemWithVariation {
    private final ShopItem shopItem;
    private final float variation;

    public ShopItemWithVariation(ShopItem shopItem, float variation) {
        this.shopItem = shopItem;
        // An item whose price does not vary ignores the given variation, so its prices stay
        // exactly at the shop item's own costs.
        this.variation = shopItem.priceVaries ? variation : 1.0F;
    }

    public ShopItem getShopItem() {
        return this.shopItem;
    }

    public BaseShopItem getBaseShopItem() {
        return this.shopItem.base;
    }

    public ItemStack getItemStack() {
        return this.shopItem.base.getItem();
    }

    public int getBuyCost() {
        // Rounded to the nearest whole price. For example, a base buy cost of 100 at variation
        // 0.95 gives 95, and at 0.904 gives 90.
        return Math.round(this.shopItem.getBuyCost() * this.variation);
    }

    public int getSellCost() {
        return Math.round(this.shopItem.getSellCost() * this.variation);
    }

    /**
     * As the client's shop screen reads it: an id made from the item id, the item, buy and sell
     * price.
     */
    public void writeToBuffer(FriendlyByteBuf buffer) {
        // A name-based UUID depends only on the id's bytes, so the same shop item id gives the
        // same UUID in every shop and after every restart.
        buffer.m_130077_(UUID.nameUUIDFromBytes(this.getBaseShopItem().id.getBytes(StandardCharsets.UTF_8)));
        buffer.m_130055_(this.getItemStack());
        // Prices are whole numbers but go out as doubles. The reader must take them as doubles,
        // buy before sell.
        buffer.writeDouble(this.getBuyCost());
        buffer.writeDouble(this.getSellCost());
    }
}
