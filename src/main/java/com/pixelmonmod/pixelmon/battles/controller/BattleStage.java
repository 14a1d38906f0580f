/*
 * Names three battle stages: picking actions, doing actions, ending the turn.
 */
package com.pixelmonmod.pixelmon.battles.controller;

public enum BattleStage
{
    PICKACTION, DOACTION, ENDTURN
}
