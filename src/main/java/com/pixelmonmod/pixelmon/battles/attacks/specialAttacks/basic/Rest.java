/*
 * Rest runs entirely in the start hook. It checks the blocking cases and builds a two-turn Sleep,
 * then cures the old status, applies that sleep and heals the full deficit, in that order.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Comatose;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Insomnia;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.VitalSpirit;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The user falls asleep for two turns and restores all of its HP and cures its status. */
public class Rest extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails at full HP, when already asleep or under Heal Block, or with Insomnia, Vital
        // Spirit or Comatose as the battle ability.
        if (user.hasFullHealth() || user.hasStatus(StatusType.Sleep, StatusType.HealBlock) || user.getBattleAbility() instanceof Insomnia
                || user.getBattleAbility() instanceof VitalSpirit || user.getBattleAbility() instanceof Comatose) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        Sleep sleep = new Sleep(2);
        // A second gate tests this Sleep instance itself against the user, which catches any other
        // block on sleeping.
        if (!user.canHaveStatus(sleep, user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The existing primary status is cured before the sleep is added, so Rest replaces it.
        user.removePrimaryStatus(false);
        user.addStatus(sleep, user);
        // getHealthDeficit is the missing HP, so healing by it brings the user to max HP; a user
        // at 40 of 150 heals 110.
        user.healEntityBy(user.getHealthDeficit());
        user.bc.sendToAll("pixelmon.effect.rest", user.getNickname());
        return AttackResult.succeeded;
    }
}
