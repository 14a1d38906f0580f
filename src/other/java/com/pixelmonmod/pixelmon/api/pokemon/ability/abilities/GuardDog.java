package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GuardDog extends AbstractAbility {

    /**
     * Raises Attack by one stage and shows the activation message.
     */
    public void activate(PixelmonWrapper pw)
    {
        sendActivatedMessage(pw);
        pw.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper pw, PixelmonWrapper cause) {
        return pw != cause; //if they're not the ones that caused the switch, it will be stopped. Otherwise, it's their switch so let it go.
    }

}
