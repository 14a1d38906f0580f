package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Base of Protect and its variants (Detect, King's Shield, Spiky Shield, Baneful Bunker,
 * Obstruct, Silk Trap, Burning Bulwark, and the side guards). Using it succeeds with chance
 * 1 / 3^n where n is the user's {@code protectsInARow}; the status lasts until the end of the
 * turn and blocks the moves {@link #blocksAttack} accepts.
 */
public abstract class ProtectVariation extends StatusBase {

    public ProtectVariation(StatusType type) {
        super(type);
    }

    /** A fresh instance to put on the user. */
    protected abstract ProtectVariation getNewInstance();

    /** "[Pokémon] protected itself!" */
    protected void displayMessage(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.protectself", user.getNickname());
    }

    /** The effect on an attacker whose move was blocked (Spiky Shield hurts, King's Shield lowers Attack). */
    protected void onAttackBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
    }

    /** Whether Feint, Shadow Force and similar can remove this protection. */
    public boolean canBeRemoved() {
        return true;
    }

    /** Whether the consecutive-use counter lowers this move's chance. */
    public boolean isChanceReduced() {
        return true;
    }

    /** Whether the protection blocks attack (status moves too, unless overridden). */
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        if (attack.getMove().getMoveFlags().bypass) {
            return false;
        }
        // Status moves are blocked unless they target only the user itself.
        return attack.getAttackCategory() != AttackCategory.STATUS || !attack.getMove().getTargetingInfo().hitsSelf;
    }

    /** Protect fails if the user moves last in the turn. */
    public boolean canUseProtect(PixelmonWrapper user) {
        // Fails when the user moves last, as there is nothing left to block.
        return !user.bc.isLastMover(user);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        boolean success = this.canUseProtect(user);
        if (success && this.isChanceReduced() && user.protectsInARow > 0) {
            success = user.bc.getRandomChance(1F / (float) Math.pow(3, user.protectsInARow));
        }
        if (!success) {
            user.protectsInARow = 0;
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        ProtectVariation status = this.getNewInstance();
        // Side guards go on the whole team; the others go on the user alone.
        if (this.isWholeTeamStatus()) {
            user.addTeamStatus(status, user);
        } else {
            user.addStatus(status, user);
        }
        // The message comes from the new instance, so a subclass's displayMessage is used.
        status.displayMessage(user);
        user.protectsInARow++;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // A Pokémon's own move, or a turn with no move, is never blocked.
        if (user == pokemon || user.attack == null) {
            return false;
        }
        return this.blocksAttack(pokemon, user, user.attack);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.wasprotected", pokemon.getNickname());
        // Punishing effects run when the block is reported, not when it is checked.
        this.onAttackBlocked(pokemon, user);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Removed at the end of the turn it was used.
        if (this.isWholeTeamStatus()) {
            pw.removeTeamStatus(this.type);
        } else {
            pw.removeStatus(this);
        }
    }
}
