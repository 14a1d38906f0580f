/*
 * Tailors a move to sunny weather by reading the battle's global Sunny status. ignoresWeather
 * returns true only while the sun is present and not extreme, and applyEffectStart raises the
 * move's power to 120 whenever any sun is present, extreme or not.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class HydroSteam extends SpecialAttackBase
{
    @Override
    public boolean ignoresWeather(PixelmonWrapper pixelmon) {
        Sunny sunny = (Sunny) pixelmon.bc.globalStatusController.getGlobalStatus(StatusType.Sunny);
        return sunny != null && !sunny.extreme;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        Sunny status = (Sunny) user.bc.globalStatusController.getGlobalStatus(StatusType.Sunny);

        if(status != null) user.attack.setOverridePower(120);

        return AttackResult.proceed;
    }
}
