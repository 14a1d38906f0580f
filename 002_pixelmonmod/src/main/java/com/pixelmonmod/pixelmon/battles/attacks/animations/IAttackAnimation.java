package com.pixelmonmod.pixelmon.battles.attacks.animations;

import net.minecraft.entity.EntityLiving;

public interface IAttackAnimation {

    /**
     * Called with the attacking and defending entities to play the visual part of a move.
     */
    void doMove(EntityLiving attacker, EntityLiving defender);
}
