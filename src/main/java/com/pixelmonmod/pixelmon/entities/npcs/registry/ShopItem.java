package com.pixelmonmod.pixelmon.entities.npcs.registry;

/**
 * An item of one shopkeeper's stock: the base item and the shopkeeper's price multipliers, and
 * whether its prices vary from day to day.
 */
public class ShopItem {
    public final BaseShopItem base;
    public final float buyMultiplier;
    public final float sellMultiplier;
    public final boolean priceVaries;

    public ShopItem(BaseShopItem base, float buyMultiplier, float sellMultiplier, boolean priceVaries) {
        this.base = base;
        this.buyMultiplier = buyMultiplier;
        this.sellMultiplier = sellMultiplier;
        this.priceVaries = priceVaries;
    }

    public int getBuyCost() {
        // Rounded to the nearest whole price. A base of 100 at ×1.25 costs 125; a base of 15 at
        // ×0.5 gives 7.5, which rounds to 8.
        return Math.round(this.base.buy * this.buyMultiplier);
    }

    public int getSellCost() {
        return Math.round(this.base.sell * this.sellMultiplier);
    }
}
