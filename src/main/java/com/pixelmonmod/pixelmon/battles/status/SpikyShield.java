package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks moves aimed at the user; an attacker making contact loses 1/8 of its max HP. */
public class SpikyShield extends Protect {

    public SpikyShield() {
        super(StatusType.SpikyShield);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new SpikyShield();
    }

    /**
     * Only on blocked contact moves: 1/8 of the attacker's max HP, e.g. 50 of 400.
     */
    @Override
    protected void onContactBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
        attacker.bc.sendToAll("pixelmon.effect.spikyshield", attacker.getNickname());
        attacker.doBattleDamage(attacker, attacker.getPercentMaxHealth(100f / 8), DamageTypeEnum.ABILITY);
    }
}
