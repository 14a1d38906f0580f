package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks damaging moves aimed at the user; an attacker making contact is burned. */
public class BurningBulwark extends Protect {

    public BurningBulwark() {
        super(StatusType.BurningBulwark);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new BurningBulwark();
    }

    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // Status moves are never blocked; damaging ones still go through the usual Protect checks.
        return this.coversAttack(user, attack) && super.blocksAttack(protector, user, attack);
    }

    @Override
    protected boolean coversAttack(PixelmonWrapper user, Attack attack) {
        return isDamaging(attack);
    }

    @Override
    protected void onContactBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
        // The attack is null, so the burn gets no status-move failure handling but shows its
        // message.
        Burn.burn(protector, attacker, null, true);
    }
}
