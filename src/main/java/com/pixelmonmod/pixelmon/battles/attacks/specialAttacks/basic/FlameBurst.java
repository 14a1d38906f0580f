/*
 * After each hit, deals fixed damage of a sixteenth of maximum HP to the living Pokémon next to
 * the target on the target's own side.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon next to the target lose 1/16 of their max HP. */
public class FlameBurst extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        for (PixelmonWrapper pw : user.bc.getAdjacentPokemon(target)) {
            // Only the target's teammates count among the adjacent Pokémon, so the user's side is
            // never hit.
            if (pw.isSameTeam(target) && pw.isAlive()) {
                // Each Pokémon is passed as its own damage source; with 160 maximum HP it loses
                // 10.
                pw.doBattleDamage(pw, pw.getPercentMaxHealth(100f / 16), DamageTypeEnum.ATTACKFIXED);
            }
        }
    }
}
