package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;

import java.util.List;

/** Confuses the target and the Pokémon next to it, except the user. */
public class Smite extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The target itself is in this list, so it is confused too; only the user is skipped,
        // which matters when it targets itself or an ally.
        List<PixelmonWrapper> targets = user.bc.getAdjacentPokemonAndSelf(target);
        for (PixelmonWrapper pw : targets) {
            if (pw != user)
                Confusion.confuse(user, pw);
        }
    }
}
