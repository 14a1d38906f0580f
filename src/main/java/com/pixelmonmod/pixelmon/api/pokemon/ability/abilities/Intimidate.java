/*
 * On switch-in, lowers the attack of each adjacent opponent by one stage, handling them in turn
 * order. Opponents behind a substitute that still has health are skipped outright. An Adrenaline
 * Orb holder gains a speed stage, and all such orbs are consumed together after the loop. Several
 * abilities block the drop, and Guard Dog and Rattled react instead of the drop or in addition to
 * it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.List;

public class Intimidate extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        List<PixelmonWrapper> opponents = newPokemon.bc.getAdjacentOpponents(newPokemon);
        List<PixelmonWrapper> consumeItems = new ArrayList<>();
        if (!opponents.isEmpty()) {
            // The activation message depends only on there being adjacent opponents, so it appears
            // even if every one of them is then skipped.
            this.sendActivatedMessage(newPokemon);
        }
        for (PixelmonWrapper pw : BattlePriorityHelper.getTurnOrder(opponents)) {
            if(pw.getStatus(StatusType.Substitute) instanceof Substitute sub && sub.health > 0) continue;
            if(pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.adrenalineOrb) {
                // The orb fires only if speed can rise and the attack drop from the intimidator
                // can land.
                if( pw.getBattleStats().statsCanChange(pw, pw, true, BattleStatsType.SPEED) &&
                        pw.getBattleStats().statsCanChange(pw, newPokemon, false, BattleStatsType.ATTACK)) {
                    pw.bc.sendToAll("pixelmon.helditems.adrenalineorb", pw.getNickname());
                    pw.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pw, false);
                    consumeItems.add(pw);
                }
            }

            if (!(pw.getBattleAbility() instanceof InnerFocus) && !(pw.getBattleAbility() instanceof Oblivious) && !(pw.getBattleAbility() instanceof Scrappy) && !(pw.getBattleAbility() instanceof OwnTempo)) {
                // Guard Dog's activation takes the place of the drop, while Rattled activates
                // after the drop.
                if(pw.getBattleAbility() instanceof GuardDog gd) gd.activate(pw);
                else {
                    pw.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, newPokemon, false);
                }
                if(pw.getBattleAbility() instanceof Rattled r) r.activate(pw);
            }
        }
        newPokemon.bc.consumeAllItems(consumeItems);
    }
}
