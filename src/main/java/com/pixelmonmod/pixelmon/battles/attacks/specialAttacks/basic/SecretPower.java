/*
 * Secondary effect in two steps. A chance roll comes first, then TerrainExamine.getTerrain picks
 * which status or stat drop the target receives.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Sleep;

/** Its secondary effect depends on the terrain (30%). */
public class SecretPower extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A fainted target gets nothing. checkChance rolls the move's effect chance against the
        // battle's random source.
        if (!target.isAlive() || !this.checkChance(user.bc)) {
            return;
        }
        switch (TerrainExamine.getTerrain(user)) {
            case Electric -> Paralysis.paralyze(user, target, user.attack, true);
            case Grass -> Sleep.sleep(user, target, user.attack, true);
            // Each stat drop is one stage, credited to the user; for example, Misty lowers Special
            // Attack by one.
            case Misty -> target.getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_ATTACK, user, true);
            case Psychic -> target.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, user, true);
            case Water -> target.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, user, true);
            // The freeze helper is the only one called without the attack.
            case SnowIce -> Freeze.freeze(user, target);
            case Volcano -> Burn.burn(user, target, user.attack, true);
            case Sand -> target.getBattleStats().modifyStat(-1, BattleStatsType.ACCURACY, user, true);
            // Cave adds a Flinch status directly instead of going through a helper.
            case Cave -> target.addStatus(new Flinch(), user);
            // Any terrain not listed falls back to paralysis, the same as Electric.
            default -> Paralysis.paralyze(user, target, user.attack, true);
        }
    }
}
