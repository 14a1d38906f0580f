/*
 * Three modes, Player, Trainer and Offline, with no fields or behavior.
 */
package com.pixelmonmod.pixelmon.storage;

public enum EnumPokeballManagerMode {
    Player, Trainer, Offline;
}
