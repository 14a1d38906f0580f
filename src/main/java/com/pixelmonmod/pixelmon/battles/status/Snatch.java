/*
 * Snatch works in two steps. applyEffect marks every opponent of the user with a Snatch that
 * remembers the user. The first marked Pokémon to use a status move aimed only at itself has that
 * move stopped in stopsSelfAttack, and the snatcher uses a copy on itself instead. Any marks still
 * left are removed at the end of the turn.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Collections;

/**
 * Put on the opponents for this turn: the first of them to use a status move on itself has it
 * stolen, and the Snatch user uses the move instead.
 */
public class Snatch extends StatusBase {

    /**
     * The Pokémon that used Snatch; the no-argument constructor leaves it null, and then nothing
     * is stolen.
     */
    public transient PixelmonWrapper snatcher;

    public Snatch() {
        this(null);
    }

    public Snatch(PixelmonWrapper snatcher) {
        super(StatusType.Snatch);
        this.snatcher = snatcher;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        for (PixelmonWrapper opponent : user.getOpponentPokemon()) {
            opponent.removeStatus(StatusType.Snatch);
            opponent.addStatus(new Snatch(user), user);
        }
        user.bc.sendToAll("pixelmon.effect.snatch", user.getNickname());
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        if (this.snatcher == null || !this.snatcher.isAlive() || attack.getAttackCategory() != AttackCategory.STATUS || !attack.getMove().getTargetingInfo().onlyHitsSelf()) {
            return false;
        }
        // Clearing every mark means only the first self-targeting status move is stolen.
        for (PixelmonWrapper opponent : this.snatcher.getOpponentPokemon()) {
            opponent.removeStatus(StatusType.Snatch);
        }
        user.bc.sendToAll("pixelmon.status.snatched", this.snatcher.getNickname(), user.getNickname());
        this.snatcher.useTempAttack(new Attack(attack.getActualMove()), Collections.singletonList(this.snatcher));
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
