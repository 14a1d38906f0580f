/*
 * Defines two shared integer constants, a specific cost and a random cost.
 */
package com.pixelmonmod.tcg.gui.enums;

public class Cost {
    public static final int specificCost = 300;
    public static final int randomCost = 50;
}
