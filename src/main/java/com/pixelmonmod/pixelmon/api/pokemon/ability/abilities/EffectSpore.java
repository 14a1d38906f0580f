/*
 * On a 30% roll after contact, the attacker receives one of poison, paralysis or sleep. Grass
 * types, Overcoat holders and attackers with usable Safety Goggles are immune.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/** Contact with the holder may poison, paralyse or put the attacker to sleep (30%); Grass types and Overcoat are immune. */
public class EffectSpore extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // The 30% roll is drawn before the immunity check, so an immune attacker still uses up a
        // roll.
        if (user.isAlive() && user.bc.getRandomChance(30)) {
            // Only a usable held item counts, so goggles that cannot be used give no protection.
            if (user.hasType(Element.GRASS) || user.getBattleAbility() instanceof Overcoat || user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.safetyGoggles) {
                return;
            }
            int roll = user.bc.random().m_188503_(3);
            // Roll 0 poisons, 1 paralyses and any other value puts the attacker to sleep.
            if (roll == 0) {
                Poison.poison(target, user, null, true);
            } else if (roll == 1) {
                Paralysis.paralyze(target, user, null, true);
            } else {
                Sleep.sleep(target, user, null, true);
            }
        }
    }
}
