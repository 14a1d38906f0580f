/*
 * Team status that doubles the Speed stat of every Pokémon on its side. It counts down once per
 * repeated-effect call and removes itself at zero. It persists through switches and is copied with
 * its remaining turns.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Doubles the Speed of the Pokémon on its side for 4 turns (the turn it is used counts). */
public class Tailwind extends StatusBase {

    public int effectTurns;

    public Tailwind() {
        this(4);
    }

    public Tailwind(int effectTurns) {
        super(StatusType.Tailwind);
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
        // A second use while the side already has it fails and leaves the existing countdown as it
        // is.
        if (user.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // A fresh 4-turn instance is added, not this object, so the template's own counter is
        // never consumed.
        user.addTeamStatus(new Tailwind(4), user);
        user.bc.sendToAll("pixelmon.effect.tailwind", user.getNickname());
        for (PixelmonWrapper pw : user.bc.getTeamPokemon(user)) {
            if (pw.isAlive()) {
                // Each living teammate's ability is notified, with the status as found on that
                // teammate.
                pw.getBattleAbility().onStatusAdded(pw.getStatus(this.type), pw, user);
            }
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The decrement comes before the test, so starting from 4 the fourth call reaches 0 and
        // removes it.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
            pw.bc.sendToAll("pixelmon.status.tailwindend", pw.getNickname());
        }
    }

    @Override
    public StatusBase copy() {
        return new Tailwind(this.effectTurns);
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The passed array is doubled in place and returned, so 150 Speed becomes 300.
        stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
        return stats;
    }
}
