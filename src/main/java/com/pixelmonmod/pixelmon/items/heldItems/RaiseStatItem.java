/*
 * Raises one battle stat of the holder by a stage when a move of the item's element hits it, then
 * removes the item. postProcessAttackTarget checks the hit, changes the stat and consumes the
 * item, in that order.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Absorb Bulb, Cell Battery, Luminous Moss, Snowball: a hit of its type raises a stat by one stage, then it is used up. */
public class RaiseStatItem extends HeldItem {

    /**
     * The stat raised by one stage when the item triggers.
     */
    public final BattleStatsType stat;
    /**
     * The move type that triggers the item.
     */
    public final Element type;

    public RaiseStatItem(EnumHeldItems heldItemType, BattleStatsType stat, Element type) {
        super(heldItemType, new Item.Properties().m_41497_(Rarity.UNCOMMON));
        this.stat = stat;
        this.type = type;
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // The item stays held when the holder fainted from the hit or statCanBeRaised is false, so
        // it can still fire on a later hit.
        if (attack.getType() == this.type && target.isAlive() && target.getHeldItem() == this && target.getBattleStats().statCanBeRaised(this.stat)) {
            target.getBattleStats().modifyStat(1, this.stat, target, false);
            // Consumed only after the raise has been applied.
            target.consumeItem();
        }
    }
}
