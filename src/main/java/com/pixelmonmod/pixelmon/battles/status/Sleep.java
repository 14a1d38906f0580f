/*
 * Primary sleep status. sleep() puts it on a target with a random turn count from 1 to 3, and
 * canAttackThisTurn counts those turns down before each of the holder's moves, removing the status
 * once the count has reached zero. The count is saved under the "StatusSleepTurns" key and read
 * back from it, and weightEffect scores sleep-inducing choices for the battle AI.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.EarlyBird;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SleepTalk;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Snore;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * The holder cannot move for effectTurns of its turns (1 to 3; Rest gives 2), then wakes up on the
 * next. Sleep Talk and Snore can be used while asleep. Early Bird counts twice as fast.
 */
public class Sleep extends StatusPersist {

    /**
     * Turns still to sleep through; canAttackThisTurn lowers it in place and clamps it at zero.
     */
    public int effectTurns;

    public Sleep() {
        this(RandomHelper.getRandomNumberBetween(1, 3));
    }

    public Sleep(int effectTurns) {
        super(StatusType.Sleep);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.checkChance(user.bc)) {
            sleep(user, target, user.attack, true);
        }
    }

    /**
     * Shared way to put a target to sleep; returns whether the status was added. It marks the
     * user's move as failed only when that move is a status move, so a damaging move's side effect
     * fails silently.
     */
    public static boolean sleep(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // A Pokémon holds at most one primary status, so any existing one blocks sleep; the
        // message tells an already sleeping target apart from one with another status.
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll(target.hasStatus(StatusType.Sleep) ? "pixelmon.effect.alreadysleeping" : "pixelmon.effect.effectfailed", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        // The turn count here comes from the battle's random source, not from the no-argument
        // constructor.
        Sleep status = new Sleep(user.bc.random().m_216339_(1, 3));
        boolean result = target.addStatus(status, user, showMessage ? ChatHandler.getMessage("pixelmon.effect.fallasleep", target.getNickname()) : null);
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // The holder wakes on the first check after the count reached zero and still moves that
        // turn. With 2 turns and no Early Bird: 2 to 1, 1 to 0, then the third check wakes it.
        // With Early Bird and 3 turns: 3 to 1, 1 to 0, then it wakes.
        if (this.effectTurns <= 0) {
            user.removeStatus(this, false);
            user.bc.sendToAll("pixelmon.status.wokeup", user.getNickname());
            return true;
        }
        this.effectTurns -= user.getBattleAbility() instanceof EarlyBird ? 2 : 1;
        if (this.effectTurns < 0) {
            this.effectTurns = 0;
        }
        user.bc.sendToAll("pixelmon.status.stillsleeping", user.getNickname());
        // Sleep Talk and Snore go ahead even though the turn still counted as asleep.
        for (EffectBase effect : attack.getEffects()) {
            if (effect instanceof SleepTalk || effect instanceof Snore) {
                return true;
            }
        }
        return false;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        return new Sleep(nbt.m_128441_("StatusSleepTurns") ? nbt.m_128451_("StatusSleepTurns") : this.effectTurns);
    }

    @Override
    public void writeToNBT(CompoundTag nbt) {
        super.writeToNBT(nbt);
        nbt.m_128405_("StatusSleepTurns", this.effectTurns);
    }

    @Override
    public StatusBase copy() {
        return new Sleep(this.effectTurns);
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.sleepcured";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.sleepcureditem";
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        if (userChoice.hitsAlly()) {
            return;
        }
        for (PixelmonWrapper target : userChoice.targets) {
            Ability ability = target.getBattleAbility();
            if (!target.hasNonVolatileStatus() && !(ability instanceof Synchronize)) {
                // Each eligible target adds its own weight, so two targets without a status raise
                // it twice; the AI weighs the opponents' replies against a two-turn sleep.
                pw.getBattleAI().weightStatusOpponentOptions(pw, userChoice, target, new Sleep(2), pw.getOpponentPokemon(), bestOpponentChoices);
                userChoice.raiseWeight(this.getWeightWithChance(60));
            }
        }
    }
}
