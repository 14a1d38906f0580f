package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

/** Charges for a turn, then hits. */
public class IceBurn extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        // Only the charging message differs from the default charge.
        return "pixelmon.effect.iceburn";
    }
}
