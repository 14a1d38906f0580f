/*
 * Protects the user's side from critical hits for five turns, as a team status that stays through
 * switches. applyRepeatedEffect counts the turns down, and copy keeps the remaining count.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon on its side cannot be hit critically for 5 turns. */
public class LuckyChant extends StatusBase {

    public int effectTurns;

    public LuckyChant() {
        this(5);
    }

    public LuckyChant(int effectTurns) {
        super(StatusType.LuckyChant);
        this.effectTurns = effectTurns;
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A side already under Lucky Chant makes the move fail instead of resetting the count.
        if (user.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.addTeamStatus(new LuckyChant(5), user);
        user.bc.sendToAll("pixelmon.effect.luckychant", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Starting from 5, the fifth decrement reaches zero and ends the status with a message.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
            pw.bc.sendToAll("pixelmon.status.luckychantend", pw.getNickname());
        }
    }

    @Override
    public StatusBase copy() {
        // Carries over the remaining turns, so a copy made after two turns lasts three more.
        return new LuckyChant(this.effectTurns);
    }

    @Override
    public boolean preventsCriticalHits(PixelmonWrapper target) {
        return true;
    }
}
