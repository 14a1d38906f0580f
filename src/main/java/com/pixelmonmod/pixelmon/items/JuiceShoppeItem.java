package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import net.minecraft.world.item.Item;

/**
 * A Juice Shoppe drink; it is tied to the stat it raises.
 */
public class JuiceShoppeItem extends PixelmonItem {

    public final BattleStatsType stat;

    /**
     * Set once here; each drink item carries exactly one stat.
     */
    public JuiceShoppeItem(BattleStatsType stat) {
        super(new Item.Properties());
        this.stat = stat;
    }

    public BattleStatsType getStat() {
        return this.stat;
    }
}
