package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Halves the holder's Speed and grounds it. */
public class IronBallItem extends HeldItem {

    public IronBallItem() {
        super(EnumHeldItems.ironBall, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        stats[BattleStatsType.SPEED.getStatIndex()] /= 2;
        return stats;
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
