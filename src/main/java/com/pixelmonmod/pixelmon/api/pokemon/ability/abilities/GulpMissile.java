/*
 * Gives Cramorant a loaded form after Surf or Dive, then spends it when the holder is hit.
 * postProcessAttack picks the form from the holder's HP, and tookDamageTargetAfterMove reads that
 * form and clears it. It then damages the attacker by a quarter of the attacker's max HP and
 * either drops its Defense or paralyses it. The form name is the only state shared between the
 * two.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;

/** Cramorant catches prey with Surf or Dive; when hit, it spits it out (1/4 of the attacker's max HP, plus a Defense drop or paralysis). */
public class GulpMissile extends AbstractAbility {

    @Override
    public void postProcessAttack(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only an unloaded Cramorant loads, so a second Surf while loaded keeps the current form.
        if (user.getSpecies().is(PixelmonSpecies.CRAMORANT) && attack.isAttack(AttackRegistry.SURF, AttackRegistry.DIVE) && user.getForm().getName().isEmpty()) {
            // Strictly more than half HP gives "gulping", otherwise "gorging". With 200 max HP,
            // 101 HP gulps and exactly 100 gorges; integer division makes 201 / 2 = 100.
            user.setForm(user.getHealth() > user.getMaxHealth() / 2 ? "gulping" : "gorging");
        }
    }

    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        String form = target.getForm().getName();
        // Self-damage does nothing, and neither does a hit while no prey is loaded.
        if (user == target || !(form.equals("gulping") || form.equals("gorging"))) {
            return;
        }
        // The form is cleared before the damage, so later hits find nothing loaded and return
        // early.
        target.setForm("");
        // Here user is the attacker, so the 25% is of the attacker's own max HP: 200 max HP loses
        // 50.
        user.doBattleDamage(target, user.getPercentMaxHealth(25), DamageTypeEnum.ABILITY);
        if (form.equals("gulping")) {
            user.getBattleStats().modifyStat(-1, BattleStatsType.DEFENSE, target, false);
        } else {
            Paralysis.paralyze(target, user, null, true);
        }
    }
}
