/*
 * Grants a one-stage Attack boost with a message when activate is called. It also stops forced
 * switches caused by anyone else.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GuardDog extends AbstractAbility {

    public void activate(PixelmonWrapper pw) {
        sendActivatedMessage(pw);
        pw.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper pw, PixelmonWrapper cause) {
        // Only a switch the holder causes itself is allowed. Any other cause, including null,
        // blocks it.
        return pw != cause;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
