/*
 * Lets an untransformed Mimikyu that is not yet in a busted form take its first damaging hit as
 * zero damage. On that hit its form becomes busted, its temporary type is reset and it loses one
 * eighth of its max HP as ability damage. Later hits pass through because the form name then
 * contains "busted". The ability needs its own instance per holder and cannot be swapped, copied
 * by Role Play or Trace, or used while transformed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/** The first damaging hit is absorbed by the disguise (the holder loses 1/8 of its max HP instead) and Mimikyu changes to its busted form. */
public class Disguise extends AbstractAbility {

    @Override
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Self-hits, hits a substitute takes, other species, transformed holders and busted forms
        // (case-insensitive) keep full damage.
        if (user == target || target.hasSubstituteBlockingAttacker(user) || !target.getSpecies().is(PixelmonSpecies.MIMIKYU) || target.hasStatus(StatusType.Transformed) || target.getForm().getName().toLowerCase().contains("busted")) {
            return damage;
        }
        // In simulate mode the hit still reads as 0 but nothing changes, so a prediction sees the
        // block without using it up.
        if (!target.bc.simulateMode) {
            target.bc.sendToAll("pixelmon.abilities.disguise", target.getNickname());
            // The form is set first, so the damage below goes to a busted Mimikyu and this hook
            // lets it through.
            target.setForm("busted");
            target.resetTempType();
            // 100f / 8 is 12.5 percent of max HP, dealt by the holder to itself.
            target.doBattleDamage(target, target.getPercentMaxHealth(100f / 8), DamageTypeEnum.ABILITY);
        }
        // Returning 0 cancels the hit's damage, fixed damage included.
        return 0;
    }

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
