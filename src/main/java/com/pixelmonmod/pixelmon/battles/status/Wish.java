/*
 * Team status that heals whichever living Pokémon holds the wisher's battle position one turn
 * after Wish is used. The constructor fixes the heal amount and the position from the wisher, and
 * applyEffect adds the status to the team. applyRepeatedEffect counts effectTurns down; on
 * reaching zero it removes the status and heals.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** At the end of the next turn, the Pokémon in the user's position regains half of the user's max HP. */
public class Wish extends StatusBase {

    /**
     * Two end-of-turn calls: the first lowers it to 1 and returns, and the second reaches 0 and
     * grants the wish.
     */
    public int effectTurns = 2;
    public int heal;
    public int position;
    /**
     * Transient, so it may be null; the message then uses the healed Pokémon's name instead.
     */
    public transient PixelmonWrapper wisher;

    public Wish() {
        this(null);
    }

    /**
     * With a null wisher, heal and position stay 0.
     */
    public Wish(PixelmonWrapper wisher) {
        super(StatusType.Wish);
        this.wisher = wisher;
        if (wisher != null) {
            // Half of the wisher's max HP, fixed now: a replacement in that spot receives this
            // amount, not half of its own.
            this.heal = wisher.getPercentMaxHealth(50);
            this.position = wisher.battlePosition;
        }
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
        if (user.hasStatus(StatusType.Wish)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.addTeamStatus(new Wish(user), user);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.effectTurns > 0) {
            return;
        }
        pw.removeTeamStatus(this);
        for (PixelmonWrapper ally : pw.getTeamPokemon()) {
            if (ally.battlePosition == this.position && ally.isAlive()) {
                pw.bc.sendToAll("pixelmon.status.wishcametrue", this.wisher == null ? ally.getNickname() : this.wisher.getNickname());
                // The message has already been sent, even when a full-HP or Heal Block ally gets
                // no healing.
                if (!ally.hasFullHealth() && !ally.hasStatus(StatusType.HealBlock)) {
                    ally.healEntityBy(this.heal);
                }
            }
        }
    }
}
