package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks damaging moves aimed at the user; an attacker making contact has its Attack lowered by one stage. */
public class KingsShield extends Protect {

    public KingsShield() {
        super(StatusType.KingsShield);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new KingsShield();
    }

    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // Status moves pass through. Only damaging moves reach the usual protect check.
        return this.coversAttack(user, attack) && super.blocksAttack(protector, user, attack);
    }

    @Override
    protected boolean coversAttack(PixelmonWrapper user, Attack attack) {
        return isDamaging(attack);
    }

    /** A piercing Z-Move or Max Move has the user's Attack lowered before its damage. */
    @Override
    protected boolean piercedEffectFirst() {
        return true;
    }

    @Override
    protected void onContactBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
        // One Attack stage down, credited to the protector.
        attacker.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, protector, false);
    }
}
