/*
 * After a move from another Pokémon hits the holder, may put a Disable status on that move: either
 * the Z-Move itself or the matching moveset entry.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Being hit may disable the attacker's move (30%). */
public class CursedBody extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // The 30% roll comes last, so it is drawn only when the attacker is alive, not yet
        // disabled and not Dynamaxed.
        if (user != target && user.isAlive() && !user.hasStatus(StatusType.Disable) && !user.isDynamax() && target.bc.getRandomChance(30)) {
            if (attack.isZ) {
                // The Z-Move itself is disabled (it cannot be chosen again anyway), not the move it was made from.
                if (user.addStatus(new Disable(attack, 4), target)) {
                    user.bc.sendToAll("pixelmon.abilities.cursedbody", user.getNickname(), attack.getMove().getTranslatedName());
                }
                return;
            }
            // Otherwise each moveset slot equal to the used move gets its own Disable attempt.
            for (Attack known : user.getMoveset()) {
                if (known != null && known.equals(attack)) {
                    if (user.addStatus(new Disable(known, 4), target)) {
                        // Flags the move only if the status was actually added.
                        known.setDisabled(true, user);
                        user.bc.sendToAll("pixelmon.abilities.cursedbody", user.getNickname(), known.getMove().getTranslatedName());
                    }
                }
            }
        }
    }
}
