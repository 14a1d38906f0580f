/*
 * Builds the fixed stock of a vending machine: the constructor registers six items, each as a
 * single-item stack with a buy and a sell price, kept in the order they were added.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseShopItem;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopItem;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ShopItemWithVariation;

import java.util.ArrayList;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class VendingMachineShop {

    private ArrayList<ShopItemWithVariation> items = new ArrayList<>();

    public VendingMachineShop() {
        addShopItem(PixelmonItems.fresh_water, 200, 100);
        addShopItem(PixelmonItems.soda_pop, 300, 150);
        addShopItem(PixelmonItems.lemonade, 350, 175);
        addShopItem(PixelmonItems.moomoo_milk, 500, 250);
        addShopItem(PixelmonItems.berry_juice, 1500, 50);
        addShopItem(PixelmonItems.curry_coconut, 1000, 100);
    }

    private void addShopItem(Item item, int buyPrice, int sellPrice) {
        // The first price is the buy price and the second the sell price, so berry juice costs
        // 1500 but sells for only 50.
        BaseShopItem baseItem = new BaseShopItem(item.m_5524_(), new ItemStack(item, 1), buyPrice, sellPrice);
        ShopItem shopItem = new ShopItem(baseItem, 1.0F, 1.0F, false);
        ShopItemWithVariation shopItemWithVariation = new ShopItemWithVariation(shopItem, 1.0F);
        items.add(shopItemWithVariation);
    }

    /**
     * Returns the backing list itself, so any change a caller makes alters this shop's stock.
     */
    public ArrayList<ShopItemWithVariation> getItems() {
        return items;
    }
}
