package com.pixelmonmod.pixelmon.api.config;

/**
 * How a PokéLoot chest behaves once looted: first come first served, once per player, once per
 * player and then gone, or again after a set time.
 */
public enum EnumPokelootModes {
    FCFS,
    PL,
    PU,
    TIMED
}
