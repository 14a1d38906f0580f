package com.pixelmonmod.pixelmon.entities.npcs.registry;

import net.minecraft.world.item.ItemStack;

/**
 * An item shops may stock, with its id and base buy and sell prices.
 */
public class BaseShopItem {
    public final String id;
    private final ItemStack itemStack;
    /**
     * Base prices; a shopkeeper's multipliers in ShopItem turn them into what is charged or paid.
     */
    public final int buy;
    public final int sell;

    public BaseShopItem(String id, ItemStack itemStack, int buy, int sell) {
        this.id = id;
        this.itemStack = itemStack;
        this.buy = buy;
        this.sell = sell;
    }

    public ItemStack getItem() {
        return this.itemStack.m_41777_();
    }
}
