package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * X items and the other items only used in battle; those with a stat raise that stat's stage.
 */
public class BattleItem extends PixelmonItem {

    private final com.pixelmonmod.pixelmon.api.battles.BattleItem type;

    public BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem type) {
        super(new Item.Properties());
        this.type = type;
    }

    public com.pixelmonmod.pixelmon.api.battles.BattleItem getType() {
        return this.type;
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        BattleStatsType stat = this.type.getEffectType();
        if (stat == null) {
            return super.useFromBag(userWrapper, targetWrapper, stack);
        }
        return targetWrapper.getBattleStats().modifyStat(this.type.getEffectAmount(), stat);
    }
}
