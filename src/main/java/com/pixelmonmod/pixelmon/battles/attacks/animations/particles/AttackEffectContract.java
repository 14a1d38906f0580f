package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

/**
 * A particle system that plays one attack effect between two positions.
 */
public interface AttackEffectContract {
}
