package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Halves the holder's Speed and grounds it. */
public class IronBallItem extends HeldItem {

    public IronBallItem() {
        super(EnumHeldItems.ironBall, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Integer division rounds down: 101 Speed becomes 50. The array passed in is changed in
        // place and returned.
        stats[BattleStatsType.SPEED.getStatIndex()] /= 2;
        return stats;
    }

    /**
     * A Ground move hits a Flying holder for neutral damage, whatever its other type; under Gravity,
     * Smack Down or Ingrain the usual matchups (without the Flying immunity) apply instead.
     */
    @Override
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // Every listed case passes the types through untouched, so the usual matchups apply.
        if (target.getUsableHeldItem() != this || user.attack == null || user.attack.getType() != Element.GROUND || !types.contains(Element.FLYING)
                || target.hasStatus(StatusType.SmackedDown, StatusType.Ingrain) || target.bc.globalStatusController.hasStatus(StatusType.Gravity)) {
            return types;
        }
        // A fresh empty list means no type applies, hence no weakness, resistance or immunity. The
        // caller's list is left unchanged.
        return new ArrayList<>();
    }

    @Override
    public boolean hasNegativeEffect() {
        return true;
    }
}
