package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.AuroraVeil;
import com.pixelmonmod.pixelmon.battles.status.LightScreen;
import com.pixelmonmod.pixelmon.battles.status.Mist;
import com.pixelmonmod.pixelmon.battles.status.Reflect;
import com.pixelmonmod.pixelmon.battles.status.SafeGuard;
import com.pixelmonmod.pixelmon.battles.status.Spikes;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;
import com.pixelmonmod.pixelmon.battles.status.Steelsurge;
import com.pixelmonmod.pixelmon.battles.status.StickyWeb;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

/** Lowers the target's evasion and clears screens, hazards and terrain. */
public class Defog extends SpecialAttackBase {

    /**
     * A damaging move with Defog's effect (G-Max Wind Rage) clears the hazards of both sides as it
     * hits, before the target's reaction to the damage (Toxic Debris lays its spikes after the
     * clearing); the screens still count for its damage and go afterwards. It drops no evasion.
     */
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (Attack.dealsDamage(user.attack)) {
            target.removeTeamStatus(StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb, StatusType.Steelsurge);
            user.removeTeamStatus(StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb, StatusType.Steelsurge);
        }
        return AttackResult.proceed;
    }

    /**
     * Damaging version: screens, Safeguard, Mist and terrain go only after the hit, so they still
     * counted for its damage. Hazards were already cleared in applyEffectDuring, and there is no
     * evasion drop.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (Attack.dealsDamage(user.attack)) {
            target.removeTeamStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil, StatusType.SafeGuard, StatusType.Mist);
            user.bc.globalStatusController.removeTerrain();
            return;
        }
        // Defog goes through a substitute (authentic), but the substitute still keeps the evasion drop off
        if (!target.hasSubstitute() || user.getBattleAbility().isAbility(AbilityRegistry.INFILTRATOR)) {
            target.getBattleStats().modifyStat(-1, BattleStatsType.EVASION, user, false);
        }
        // Status version: the target's side loses screens, Safeguard, Mist and hazards. The user's
        // side loses only hazards and keeps its own screens.
        target.removeTeamStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil, StatusType.SafeGuard, StatusType.Mist,
                StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb, StatusType.Steelsurge);
        user.removeTeamStatus(StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb, StatusType.Steelsurge);
        // Terrain is removed in both branches, whether or not the evasion drop landed.
        user.bc.globalStatusController.removeTerrain();
    }
}
