package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

/** Fails without a terrain; removes the terrain after hitting. */
public class SteelRoller extends ClearTerrainPresent {
}
