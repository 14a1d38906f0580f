package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;

/**
 * The user leaps toward its target.
 */
public class AttackAnimationLeapForward extends AttackAnimation {
}
