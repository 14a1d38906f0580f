/*
 * Switch-in ability that scans every opponent's moveset. It announces one warning if any
 * non-status move is super effective against the holder or has a one-hit-KO effect.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Anticipation extends AbstractAbility
{
    public void applySwitchInEffect(PixelmonWrapper newPokemon)
    {
        List<PixelmonWrapper> opponents = newPokemon.getOpponentPokemon();

        for (PixelmonWrapper pw : opponents) {
            for (Attack a : pw.getMoveset().attacks) {
                if (a != null) {
                    if (a.getAttackCategory() != AttackCategory.STATUS) {
                        // Hidden Power's element comes from the opponent's IVs rather than the
                        // move's listed type.
                        Element aType = a.isAttack(AttackRegistry.HIDDEN_POWER) ? HiddenPower.getHiddenPowerType(pw.getStats().getIVs()) : a.getType();
                        // Effectiveness covers all of the holder's types, and the Inverse Battle
                        // clause is passed so the calculation can account for it.
                        float effectiveness = Element.getTotalEffectiveness(newPokemon.getTypes(), aType, newPokemon.bc.rules.hasClause(BattleClauseRegistry.INVERSE_BATTLE));
                        // 2.0 or higher counts, such as 2x or 4x; OHKO moves trigger regardless of
                        // element.
                        if (effectiveness >= 2.0f || a.getActualMove().hasEffect(OHKO.class)) {
                            newPokemon.bc.sendToAll("pixelmon.abilities.anticipation", newPokemon.getNickname());
                            // Returning on the first match means the message is sent at most once
                            // per switch-in.
                            return;
                        }
                    }
                }
            }
        }
    }
}
