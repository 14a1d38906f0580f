package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.RecoilStats;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;

import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Counts the recoil a Pokémon that keeps RecoilStats (white-striped Basculin) takes in battle, for
 * its recoil evolution.
 */
public class BasculinListener {

    @SubscribeEvent
    public static void onDamage(AttackEvent.Damage event) {
        // Recoil from a simulated attack is never counted, and a missing target has nothing to
        // credit.
        if (event.damageType != DamageTypeEnum.RECOIL || event.target == null || event.getBattleController().simulateMode) {
            return;
        }
        // Pokémon without RecoilStats are left untouched.
        event.target.pokemon.getExtraStats(RecoilStats.class).ifPresent(stats -> stats.addRecoil(event.damage));
    }
}
