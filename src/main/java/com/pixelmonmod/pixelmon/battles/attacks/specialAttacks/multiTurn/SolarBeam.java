/*
 * Adds weather rules to an inherited two-turn charge: harsh sunlight skips the charge turn, and
 * rain, sandstorm, hail or snow set a halved power on the user's attack.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Charges for a turn (not in harsh sunlight); half power in rain, sandstorm, hail or snow. */
public class SolarBeam extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.solarbeam";
    }

    @Override
    protected boolean skipsCharge(PixelmonWrapper user) {
        // Sunny weather alone is enough to skip the charge; otherwise the inherited rule decides.
        return user.bc.globalStatusController.getWeather() instanceof Sunny || super.skipsCharge(user);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Weather weather = user.bc.globalStatusController.getWeather();
        if (weather instanceof Rainy || weather instanceof Sandstorm || weather instanceof Hail || weather instanceof Snow) {
            // Integer division, so a base power of 120 becomes 60 and 121 also becomes 60; the
            // override goes on the user's attack and leaves the move's base power as it is.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() / 2);
        }
        return AttackResult.proceed;
    }
}
