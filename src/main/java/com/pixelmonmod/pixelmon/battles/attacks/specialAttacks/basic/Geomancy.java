package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;

/** Charges for a turn, then raises Special Attack, Special Defense and Speed by two stages (the move's stat effects). */
public class Geomancy extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        // Message key shown on the charging turn.
        return "pixelmon.effect.geomancy";
    }
}
