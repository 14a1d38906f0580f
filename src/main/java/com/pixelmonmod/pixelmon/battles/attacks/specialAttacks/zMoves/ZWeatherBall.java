package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.zMoves;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WeatherBall;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Z-Weather Ball: the Z-Move takes the type Weather Ball has in the current weather. */
public class ZWeatherBall extends SpecialAttackBase {

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        // Only the type changes; the targets are left as they are. The type follows the weather at
        // the moment targets are chosen.
        attack.overrideType(WeatherBall.getType(user));
    }
}
