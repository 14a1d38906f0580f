/*
 * After the holder is hit by a move of the configured category, postProcessAttackTarget eats the
 * berry through useBerry. eatBerry then raises the configured stat by one stage, or two with
 * Ripen.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Kee (physical) and Maranga (special): when hit by such a move, raises a stat by one stage. */
public class BerryStatResponseItem extends BerryItem {

    /**
     * The move category that triggers the berry and the stat it raises.
     */
    public final AttackCategory category;
    public final BattleStatsType stat;

    public BerryStatResponseItem(Item.Properties properties, EnumHeldItems type, BerryType berry, AttackCategory category, BattleStatsType stat) {
        super(properties, type, berry);
        this.category = category;
        this.stat = stat;
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        user.getBattleStats().modifyStat(getMultiplier(user), this.stat, user, false);
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Damage is not checked, so a move of this category that deals nothing still triggers it.
        // A stat already at its cap, a fainted holder or a self-targeted move leaves the berry
        // uneaten.
        if (user != target && target.isAlive() && attack.getAttackCategory() == this.category && target.getBattleStats().statCanBeRaised(this.stat)) {
            this.useBerry(target);
        }
    }
}
