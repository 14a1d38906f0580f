/*
 * Runs before damage reaches the holder. If the move's type matches, and for non-Normal types is
 * super-effective, the berry is eaten through useBerry and the damage divided. Any failed check
 * returns the damage unchanged and keeps the berry.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Halves the damage of a super-effective move of its type (Chilan: any Normal move), then is used up. */
public class BerryTypeReducingItem extends BerryItem {

    public final Element typeReduced;

    public BerryTypeReducingItem(Item.Properties properties, BerryType berry, Element typeReduced) {
        super(properties, EnumHeldItems.berryTypeReducing, berry);
        this.typeReduced = typeReduced;
    }

    @Override
    public double preProcessDamagingAttackTarget(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, double damage) {
        // Simulated damage calculations return early, so a prediction never eats the berry.
        if (attack.getType() != this.typeReduced || attacker == defender || defender.bc.simulateMode) {
            return damage;
        }
        // A Normal berry ignores effectiveness.
        if (this.typeReduced != Element.NORMAL && attack.getTypeEffectiveness(attacker, defender) < 2) {
            return damage;
        }
        // A substitute taking the hit keeps the berry. useBerry runs last, so the berry is eaten
        // only when it actually reduces damage.
        if (defender.hasSubstituteBlockingAttacker(attacker) || !this.useBerry(defender)) {
            return damage;
        }
        // 120 damage becomes 60, or 30 with Ripen, which divides by 4.
        return damage / (2 * getMultiplier(defender));
    }
}
