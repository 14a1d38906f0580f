/*
 * Rolls a percent chance of value times a multiplier, and resets the multiplier to 1 after every
 * roll.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

public class ChanceModifier extends ModifierBase {
    public ChanceModifier(int... args) {
        super(ModifierType.Chance);
        value = args[0];
    }

    public boolean RollChance() {
        // With value 30 and multiplier 2, the roll succeeds when nextInt(100) is below 60.
        boolean result = RandomHelper.rand.nextInt(100) < value * this.multiplier;
        this.multiplier = 1;
        return result;
    }
}
