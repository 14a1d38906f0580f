/*
 * Declares one callback that plays an attack animation from an attacking mob against a defending
 * mob.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations;

import net.minecraft.world.entity.Mob;

public interface IAttackAnimation {

    void doMove(Mob attacker, Mob defender);
}
