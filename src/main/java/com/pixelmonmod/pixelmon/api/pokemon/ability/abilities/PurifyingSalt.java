/*
 * Refuses every primary status and Yawn on this Pokémon, and halves the attack stat passed in
 * whenever the attacking move is Ghost-type. It reports that it can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * This Pokémon cannot be afflicted by primary status conditions or Yawn.
 */
public class PurifyingSalt extends AbstractAbility {
    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        if (status.isPrimaryStatus() || status.isStatus(StatusType.Yawn)) {
            // The message appears only when another Pokémon's Status-category move causes the
            // status; statuses with no move, self-inflicted ones, or ones from damaging moves are
            // refused silently. The null check keeps statuses that arrive without an attack from
            // throwing.
            if (user != pokemon && user.attack != null &&
                    user.attack.getAttackCategory() == AttackCategory.STATUS) {
                user.bc.sendToAll("pixelmon.abilities.purifyingsalt", pokemon.getNickname());
            }
            return false;
        }
        return true;
    }

    /**
     * Halves the attack stat for Ghost-type moves.
     */
    @Override
    public double preProcessAttackStatBeforeDamageCalc(PixelmonWrapper attacker, double attackStat) {
        // The division is on a double, so nothing is rounded here: 150 becomes 75.0.
        if (attacker.attack.getType() == Element.GHOST)
            return attackStat / 2;
        return attackStat;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
