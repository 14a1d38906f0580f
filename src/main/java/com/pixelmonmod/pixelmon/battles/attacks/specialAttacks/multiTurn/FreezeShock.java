package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

/** Charges for a turn, then hits. */
public class FreezeShock extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        // Only the charging message differs from the default charge.
        return "pixelmon.effect.freezeshock";
    }
}
