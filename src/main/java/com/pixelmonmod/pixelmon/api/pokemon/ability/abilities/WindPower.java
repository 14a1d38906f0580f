/*
 * Gives the holder the Charge status when it is hit by a wind move or when a Tailwind status is
 * added to it. Both paths send the same message key, naming either the move or the status type.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Tailwind;

public class WindPower extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Non-wind moves return early, so taking damage alone does nothing.
        if (!attack.getMove().getFlags().wind) {
            return;
        }
        // The check keeps Charge from being added again while it is still active.
        if (!target.hasStatus(StatusType.Charge)) {
            target.bc.sendToAll("pixelmon.abilities.electromorphosis", attack.getMove().getLocalizedName(), target.getNickname());
            target.addStatus(new com.pixelmonmod.pixelmon.battles.status.Charge(), target);
        }
    }

    @Override
    public void onStatusAdded(StatusBase status, PixelmonWrapper user, PixelmonWrapper opponent) {
        // Any added Tailwind status triggers this path, and it adds Charge without the hasStatus
        // check used in the damage path.
        if (status instanceof Tailwind) {
            user.bc.sendToAll("pixelmon.abilities.electromorphosis", status.type.getLocalizedName(), user.getNickname());
            user.addStatus(new com.pixelmonmod.pixelmon.battles.status.Charge(), user);
        }
    }
}
