package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon is carried by a Sky Drop user: it cannot move until it is dropped. */
public class SkyDropped extends SkyDropBase {

    public SkyDropped() {
        super(StatusType.SkyDropped);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Moves only once freed; isFreed removes the status when it returns true.
        return this.isFreed(user);
    }

    /** The Sky Drop user still reaches the Pokémon it carries (to drop it). */
    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        if (user.getStatus(StatusType.SkyDropping) instanceof SkyDropping dropping && dropping.getTarget() == pokemon) {
            return false;
        }
        // a Pokémon whose carrier fainted or left is let go and can be hit
        if (this.isFreed(pokemon)) {
            return false;
        }
        return super.stopsIncomingAttack(pokemon, user);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Called for its side effect: the status is dropped at end of turn if no carrier remains.
        this.isFreed(pw);
    }

    /** The Pokémon is let go when no Pokémon on the field is carrying it any more. */
    private boolean isFreed(PixelmonWrapper pw) {
        // Only active, unfainted Pokémon count, so a fainted or switched-out carrier lets go of
        // the target.
        for (PixelmonWrapper other : pw.bc.getActiveUnfaintedPokemon()) {
            if (other.getStatus(StatusType.SkyDropping) instanceof SkyDropping dropping && dropping.getTarget() == pw) {
                return false;
            }
        }
        pw.removeStatus(this, false);
        pw.bc.sendToAll("pixelmon.effect.skydropfreed", pw.getNickname());
        return true;
    }
}
