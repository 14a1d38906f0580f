/*
 * On switch-in, copies the battle stat stages of the teammate with the largest sum of increases.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Costar extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper pw) {
        PixelmonWrapper chosenAlly = null;
        int statIncreases = 0;
        for (PixelmonWrapper ally : pw.getTeamPokemonExcludeSelf()) {
            int allyStatIncreases = ally.getBattleStats().getSumIncreases();
            // The strict comparison means only a positive sum qualifies, and on a tie the earlier
            // ally is kept. If no ally has any increase, nothing is copied and no message is sent.
            if (allyStatIncreases > statIncreases) {
                statIncreases = allyStatIncreases;
                chosenAlly = ally;
            }
        }
        if (chosenAlly != null) {
            sendActivatedMessage(pw);
            pw.bc.sendToAll("pixelmon.effect.psycheup", pw.getNickname(), chosenAlly.getNickname());
            pw.getBattleStats().copyStats(chosenAlly.getBattleStats());
        }
    }
}
