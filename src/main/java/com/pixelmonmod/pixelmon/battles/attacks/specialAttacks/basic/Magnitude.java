/*
 * Rolls a random magnitude and turns it into the move's power. The roll and its announcement
 * happen on the first target only; the result is kept in the magnitude field, so later targets of
 * the same use read the stored value and take the same power.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Magnitude extends SpecialAttackBase
{

    /**
     * Holds its value on this instance between target calls; reset to 0 before each roll and left
     * at 0 if the roll matches no band.
     */
    public transient int magnitude;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (user.targetIndex == 0)
        {// Only calculate Magnitude for first targeted
            // Bands: 5 or less gives 4, 6-15 gives 5, 16-35 gives 6, 36-65 gives 7, 66-85 gives 8,
            // 86-95 gives 9, 96-100 gives 10; for example a roll of 40 lands in the 36-65 band,
            // giving magnitude 7 and power 70.
            int roll = user.bc.random().m_216339_(1, 100);
            magnitude = 0;

            if (roll <= 5)
                magnitude = 4;
            else if (roll <= 15 && roll > 5)
                magnitude = 5;
            else if (roll <= 35 && roll > 15)
                magnitude = 6;
            else if (roll <= 65 && roll > 35)
                magnitude = 7;
            else if (roll <= 85 && roll > 65)
                magnitude = 8;
            else if (roll <= 95 && roll > 85)
                magnitude = 9;
            else if (roll <= 100 && roll > 95)
                magnitude = 10;

            user.bc.sendToAll("pixelmon.effect.magnitude", magnitude);
        }

        // Simulated battles get a fixed 71 regardless of the stored magnitude.
        if (user.bc.simulateMode)
        {
            user.attack.setOverridePower(71);
        }
        else
        {
            if (magnitude == 4)// move power: 10
                user.attack.setOverridePower(10);
            else if (magnitude == 5)// move power: 30
                user.attack.setOverridePower(30);
            else if (magnitude == 6)// move power: 50
                user.attack.setOverridePower(50);
            else if (magnitude == 7)// move power: 70
                user.attack.setOverridePower(70);
            else if (magnitude == 8)// move power: 90
                user.attack.setOverridePower(90);
            else if (magnitude == 9)// move power: 110
                user.attack.setOverridePower(110);
            else if (magnitude == 10)// move power: 150
                user.attack.setOverridePower(150);
            else
                user.attack.setOverridePower(10);
        }
        return AttackResult.proceed;
    }
}
