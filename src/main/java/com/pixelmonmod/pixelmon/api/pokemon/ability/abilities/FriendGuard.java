/*
 * Cuts damage dealt to the holder's teammates to three quarters, and can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FriendGuard extends AbstractAbility {

    public FriendGuard() {
        super();
    }

    @Override
    public int modifyDamageTeammate(int damage, PixelmonWrapper user, PixelmonWrapper opponent, Attack attack) {
        // The cast truncates: 10 damage gives 7.5, stored as 7.
        return (int) (damage * .75);
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
