package com.pixelmonmod.pixelmon.entities.npcs.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;

/**
 * A kind of shopkeeper: its textures and names, and the shop items (by id) it stocks with its
 * price multipliers.
 */
public class ShopkeeperData {
    public String id = "shopkeeper";
    public List<String> textures = Lists.newArrayList();
    public List<String> names = Lists.newArrayList();
    public List<StockEntry> items = Lists.newArrayList();

    public String getID() {
        return this.id;
    }

    public String getRandomTexture() {
        String texture = RandomHelper.getRandomElementFromList(this.textures);
        // When no texture is picked (null), the texture is the empty string, never null.
        return texture == null ? "" : texture;
    }

    public String getRandomName() {
        String name = RandomHelper.getRandomElementFromList(this.names);
        // When no name is picked, the shopkeeper is called by its id.
        return name == null ? this.id : name;
    }

    /**
     * The stock, at prices varied by up to ±10% for the items whose prices vary.
     */
    public List<ShopItemWithVariation> getItemList() {
        List<ShopItemWithVariation> list = Lists.newArrayList();
        for (StockEntry entry : this.items) {
            // A stock entry whose id matches no registered shop item is skipped without notice.
            BaseShopItem base = ServerNPCRegistry.shopkeepers.getItem(entry.id);
            if (base != null) {
                // A fresh variation in [0.9, 1.1) is drawn for every entry on every call, so each
                // call gives new prices. Entries without priceVaries discard it.
                list.add(new ShopItemWithVariation(new ShopItem(base, entry.buyMultiplier, entry.sellMultiplier, entry.priceVaries), 0.9F + RandomHelper.getRandom().nextFloat() * 0.2F));
            }
        }
        return list;
    }

    public static class StockEntry {
        public String id;
        public float buyMultiplier = 1.0F;
        public float sellMultiplier = 1.0F;
        public boolean priceVaries = false;
    }
}
