package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks moves aimed at the user; an attacker making contact is poisoned. */
public class BanefulBunker extends Protect {

    public BanefulBunker() {
        super(StatusType.BanefulBunker);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new BanefulBunker();
    }

    @Override
    protected void onContactBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
        // The attack is null, so no status-move failure is set on the protector's side, but the
        // poison message is still shown.
        Poison.poison(protector, attacker, null, true);
    }
}
