package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Minus;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Plus;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises Defense and Special Defense of the user and its allies that have Plus or Minus; fails if none does. */
public class MagneticFlux extends SpecialAttackBase {

    /** Whether the move worked on one of its targets in this use. */
    protected transient boolean hadEffect = false;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = target.getBattleAbility();
        // A target without Plus or Minus, or one for which modifyStat returns false, fails with no
        // message of its own.
        if (!(ability instanceof Plus) && !(ability instanceof Minus)
                || !target.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE)) {
            return AttackResult.failed;
        }
        // One target that worked is enough to stop the failure message.
        this.hadEffect = true;
        return AttackResult.succeeded;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // The failure message is sent once for the whole move, not once per target.
        if (!this.hadEffect) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
        }
        // Reset here so the next use starts as false.
        this.hadEffect = false;
    }
}
