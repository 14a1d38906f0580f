/*
 * After a hit whose type effectiveness on the holder is at least 2, postProcessAttackTarget calls
 * the inherited useBerry. useBerry then calls eatBerry, which heals a quarter of max HP, or half
 * with Ripen.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Restores 1/4 of the holder's max HP after a super-effective hit. */
public class BerryEnigmaItem extends BerryItem {

    public BerryEnigmaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryEnigma, BerryType.ENIGMA);
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        // Under Heal Block the berry is still eaten but restores nothing.
        if (!user.hasStatus(StatusType.HealBlock)) {
            user.healEntityBy(user.getPercentMaxHealth(25f * getMultiplier(user)));
        }
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Self-hits, zero-damage hits and a fainted holder leave the berry uneaten. Effectiveness
        // 4 triggers it; 1 does not.
        if (user != target && target.isAlive() && damage > 0 && attack.getTypeEffectiveness(user, target) >= 2) {
            this.useBerry(target);
        }
    }
}
