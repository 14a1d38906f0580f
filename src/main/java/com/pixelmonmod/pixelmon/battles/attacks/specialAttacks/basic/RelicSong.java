/*
 * After the move is used, flips Meloetta between its two formes by form name and recomputes its
 * stats. Any other species, a transformed user or a user with Sheer Force keeps its form.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SheerForce;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/** Meloetta switches between Aria and Pirouette Forme after using it. */
public class RelicSong extends SpecialAttackBase {

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        if (user.getSpecies().is(PixelmonSpecies.MELOETTA) && !user.hasStatus(StatusType.Transformed) && !(user.getBattleAbility() instanceof SheerForce)) {
            // The name is lowercased before the check. Any form whose name contains pirouette goes
            // to aria, and every other form, including aria, goes to pirouette.
            user.setForm(user.getForm().getName().toLowerCase().contains("pirouette") ? "aria" : "pirouette");
            // Recalculated right after the form change so the battle stats follow the new form.
            user.getBattleStats().recalculate();
            user.bc.sendToAll("pixelmon.effect.changeform", user.getNickname());
        }
    }
}
