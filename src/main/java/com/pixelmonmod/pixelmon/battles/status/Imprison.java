/*
 * Stops foes from using moves that the Imprison user also knows. applyEffect places a team status
 * on the foes' side that remembers the user as its source. isMoveDisabled compares each attempted
 * move with the source's moveset, and stopsSelfAttack cancels a matching move with a message.
 * applyRepeatedEffect drops the status once the source has left the field or fainted.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Put on the opponents' side: while the user is on the field, they cannot use a move the user
 * also knows.
 */
public class Imprison extends StatusBase {

    /**
     * The Imprison user whose moveset is checked. It is null for an instance made with the
     * no-argument constructor, which isActive treats as inactive.
     */
    public transient PixelmonWrapper source;

    public Imprison() {
        this(null);
    }

    public Imprison(PixelmonWrapper source) {
        super(StatusType.Imprison);
        this.source = source;
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // When the move targets the user itself, the opposite Pokémon is looked up so the status
        // still lands on the foes' side. A null result makes the move fail.
        PixelmonWrapper opponent = target != user ? target : user.bc.getOppositePokemon(user);
        if (opponent != null && opponent.hasStatus(StatusType.CraftyShield)) {
            // it lands on the foes' side, so their Crafty Shield keeps it off
            user.bc.sendToAll("pixelmon.battletext.wasprotected", opponent.getNickname());
            user.setAttackFailed();
            return;
        }
        // A second Imprison on the same side fails rather than stacking.
        if (opponent == null || opponent.hasStatus(StatusType.Imprison)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        opponent.addTeamStatus(new Imprison(user), user);
        user.bc.sendToAll("pixelmon.effect.imprison", user.getNickname());
    }

    private boolean isActive() {
        return this.source != null && this.source.getOnBattleField() && this.source.isAlive();
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        // Z-Moves and Max Moves are never blocked, and nothing is blocked while the source is off
        // the field or fainted.
        if (!this.isActive() || attack.isZ || attack.isMax) {
            return false;
        }
        for (Attack known : this.source.getMoveset()) {
            if (known != null && known.equals(attack)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        if (this.isMoveDisabled(user, attack)) {
            user.bc.sendToAll("pixelmon.status.imprisoned", user.getNickname(), attack.getMove().getTranslatedName());
            return true;
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!this.isActive()) {
            pw.removeTeamStatus(this);
        }
    }
}
