/*
 * Applies a splinters status that damages its holder once per turn for three turns, then clears
 * itself. The status is skipped for Magic Guard holders. Its weightEffect helps the AI score moves
 * that inflict it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Splinters extends StatusBase {
    transient PixelmonWrapper user;
    /**
     * Remaining damage ticks. The no-argument constructor leaves it at 0.
     */
    transient int turnsToGo;

    public Splinters() {
        super(StatusType.Splinters);
    }

    public Splinters(PixelmonWrapper user, int turnsToGo) {
        super(StatusType.Splinters);
        this.user = user;
        this.turnsToGo = turnsToGo;
    }

    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A target that already has splinters is not stacked. The chance roll from checkChance
        // gates the effect.
        if (!target.hasStatus(StatusType.Splinters) && this.checkChance(user.bc)) {
            // The new status records the target itself as its user and starts at 3 turns. The
            // message is sent only if addStatus accepted it.
            if (target.addStatus(new Splinters(target, 3), target)) {
                user.bc.sendToAll("pixelmon.effect.splinters", new Object[]{target.getNickname()});
            }
        }
    }

    public void applyRepeatedEffect(PixelmonWrapper pw) {
        Ability victimAbility = pw.getBattleAbility();
        // Magic Guard returns before the countdown, so the status never runs out on such a holder.
        if (victimAbility instanceof MagicGuard) {
            return;
        }
        pw.bc.sendToAll("pixelmon.status.splintersdamage", new Object[]{pw.getNickname()});
        // Each tick deals 25 damage, attributed to the stored user.
        pw.doBattleDamage(this.user, 25.0f, DamageTypeEnum.ATTACK);
        --this.turnsToGo;
        // Starting from 3, the ticks leave 2, 1, then 0, so the third damage tick also removes the
        // status.
        if (this.turnsToGo <= 0) {
            pw.bc.sendToAll("pixelmon.status.splinterscleared", new Object[]{pw.getNickname()});
            pw.removeStatus(this);
        }
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Moves that hit an ally gain no weight.
        if (userChoice.hitsAlly()) {
            return;
        }
        // Weight is added per target: 35 normally, 22 against Magic Guard. Two targets with one
        // Magic Guard give 57.
        for (PixelmonWrapper target : userChoice.targets) {
            Ability targetAbility = target.getBattleAbility();
            if (targetAbility instanceof MagicGuard) {
                userChoice.raiseWeight(22.0f);
                continue;
            }
            userChoice.raiseWeight(35.0f);
        }
    }
}
