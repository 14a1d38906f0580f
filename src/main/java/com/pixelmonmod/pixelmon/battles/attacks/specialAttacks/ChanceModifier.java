/*
 * Rolls a percentage chance: the first constructor argument becomes the chance, and RollChance
 * succeeds when a new 0–99 draw falls below it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import java.util.Random;

public class ChanceModifier extends ModifierBase
{
    public ChanceModifier(int... args)
    {
        super(ModifierType.Chance);
        this.value = args[0];
    }

    public boolean RollChance()
    {
    	Random r = new Random();
    	int i = r.nextInt(100);
        // With value 30, the draws 0 to 29 succeed, so the roll succeeds 30 times in 100.
        if (i < this.value)
            return true;
        return false;
    }
}
