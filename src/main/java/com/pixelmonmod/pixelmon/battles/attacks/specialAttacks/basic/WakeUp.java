package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

/** Using the move wakes a drowsy user. */
public class WakeUp extends SpecialAttackBase {
}
