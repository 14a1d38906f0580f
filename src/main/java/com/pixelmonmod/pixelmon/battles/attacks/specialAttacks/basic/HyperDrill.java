package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

/** Goes through protection (the move's bypass flag). */
public class HyperDrill extends SpecialAttackBase {
}
