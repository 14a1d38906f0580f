/*
 * Blocks an incoming move unless it is super-effective against the holder. Moves the holder aims
 * at itself, status moves, Struggle and the lifting turn of Sky Drop are exempt. The ability also
 * refuses to be swapped, role-played or received.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkyDrop;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Only super-effective moves hurt the holder. */
public class WonderGuard extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Sky Drop's lift deals no damage, so only its drop is checked
        if (user == pokemon || attack.getAttackCategory() == AttackCategory.STATUS || attack.isAttack(AttackRegistry.STRUGGLE) || SkyDrop.isLifting(attack, user)) {
            // These cases pass without any type check.
            return true;
        }
        // Effectiveness must be at least 2: a neutral hit at 1 is blocked, while 2 or 4 passes.
        return attack.getTypeEffectiveness(user, pokemon) >= 2;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.abilities.wonderguard", pokemon.getNickname());
    }

    /**
     * This method and the two below return false, so the ability is refused to each of these
     * effects.
     */
    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }
}
