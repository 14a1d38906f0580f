/*
 * A persistent sleep-like status. It is applied through drowsy(), which fails when the target
 * already has a non-volatile status. Each turn it may stop the holder from attacking unless the
 * move wakes it, and it raises the power of moves aimed at the holder. weightEffect lets the
 * battle AI score moves that inflict it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WakeUp;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;

public class Drowsy
extends StatusPersist {
    private static final transient float AI_WEIGHT = 25.0f;

    public Drowsy() {
        super(StatusType.Drowsy);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.checkChance(user.bc)) {
            Drowsy.drowsy(user, target, user.attack, true);
        }
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack a) {
        // A move carrying a WakeUp effect cures the status and always lets the holder act,
        // skipping the miss roll below.
        for (int i = 0; i < a.getMove().effects.size(); ++i) {
            EffectBase e = a.getMove().effects.get(i);
            if (!(e instanceof WakeUp)) continue;
            user.removeStatus(this);
            return true;
        }
        user.bc.sendToAll("pixelmon.status.drowsy", user.getNickname());
        // Under Hail the chance passed to the roll rises from 0.33f to 0.5f. When the roll
        // succeeds the turn is lost.
        if (user.bc.random().nextPercentageChance(user.bc.globalStatusController.hasStatus(StatusType.Hail) ? 0.5f : 0.33f)) {
            user.bc.sendToAll("pixelmon.status.drowsymiss", user.getNickname());
            return false;
        }
        return true;
    }

    /**
     * Returns whether the status was added. Status-category moves are marked failed when adding is
     * refused or the target already has a non-volatile status. Damaging moves that only carry the
     * effect as a side effect are left alone.
     */
    public static boolean drowsy(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        if (!target.hasNonVolatileStatus()) {
            MutableComponent message = null;
            if (showMessage) {
                message = ChatHandler.getMessage("pixelmon.effect.drowsy", target.getNickname());
            }
            boolean result = target.addStatus(new Drowsy(), user, message);
            if (!result && isStatusMove) {
                user.setAttackFailed();
            }
            return result;
        }
        // With showMessage false, as the AI passes in, no failure text is sent and the attack is
        // not marked failed.
        if (showMessage && isStatusMove) {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            user.setAttackFailed();
        }
        return false;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        return new Drowsy();
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Dividing by 0.75 and rounding up: power 80 becomes 106.67, then 107. Accuracy is
        // unchanged.
        return new int[]{(int)Math.ceil(power / 0.75f), accuracy};
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.drowsycure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.drowsycureitem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean offensive = userChoice.isOffensiveMove();
        // The base weight of 25 is scaled by this effect's chance.
        float weight = this.getWeightWithChance(25.0f);
        // For offensive moves, only middle-tier choices get this extra weight, and never when the
        // move also hits an ally.
        if (offensive && !userChoice.isMiddleTier()) {
            return;
        }
        boolean hitsAlly = userChoice.hitsAlly();
        if (offensive && hitsAlly) {
            return;
        }
        List<PixelmonWrapper> opponents = pw.getOpponentPokemon();
        for (PixelmonWrapper target : userChoice.targets) {
            // Offensive moves count only targets the status can actually be added to.
            if (offensive && !Drowsy.drowsy(pw, target, userChoice.attack, false)) continue;
            Ability ability = target.getBattleAbility();
            boolean desirable = ability instanceof MarvelScale || ability instanceof QuickFeet;
            // Marvel Scale and Quick Feet benefit from the status. The weight drops when such an
            // ability is on a target that is not an ally, or when an ally without one is hit.
            if (desirable ^ hitsAlly) {
                userChoice.raiseWeight(-weight);
                continue;
            }
            // Synchronize targets add no weight either way.
            if (ability instanceof Synchronize) continue;
            pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Drowsy(), opponents, bestOpponentChoices);
            userChoice.raiseWeight(weight);
        }
    }
}
