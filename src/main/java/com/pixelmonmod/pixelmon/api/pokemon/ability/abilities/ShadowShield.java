package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves do half damage to the holder while its HP is full. */
public class ShadowShield extends AbstractAbility {

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only full HP counts, and halving uses integer division: damage 101 becomes 50.
        return target.hasFullHealth() ? damage / 2 : damage;
    }

    /**
     * Returning false means effects that ignore abilities cannot bypass this one.
     */
    @Override
    public boolean canBeIgnored() {
        return false;
    }
}
