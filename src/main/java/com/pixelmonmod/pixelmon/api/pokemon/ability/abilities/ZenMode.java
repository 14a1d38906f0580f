/*
 * On each repeated-effect call, compares Darmanitan's HP with half its maximum and switches its
 * form name between a plain and a "zen" variant. After each switch it recalculates battle stats
 * and announces the change. Other species, and a Darmanitan under Transformed, are left alone. The
 * ability refuses to be swapped, role-played, disabled, entrained or traced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/** At half of its HP or less Darmanitan switches to Zen Mode. */
public class ZenMode extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        if (!pokemon.getSpecies().is(PixelmonSpecies.DARMANITAN) || pokemon.hasStatus(StatusType.Transformed)) {
            return;
        }
        // Lower-cased so the "zen" check below matches whatever the case of the stored name.
        String form = pokemon.getForm().getName().toLowerCase();
        boolean zen = form.contains("zen");
        // Integer half: with max HP 105 the threshold is 52, so 52 HP counts as low and 53 does
        // not.
        boolean low = pokemon.getHealth() <= pokemon.getMaxHealth() / 2;
        if (low && !zen) {
            // An empty form name becomes "zen"; a name such as "galarian" becomes "galarian_zen".
            pokemon.setForm(form.isEmpty() ? "zen" : form + "_zen");
            // Recalculated after every form change so the new form's stats take effect.
            pokemon.getBattleStats().recalculate();
            pokemon.bc.sendToAll("pixelmon.abilities.zenmode", pokemon.getNickname());
        } else if (!low && zen) {
            // Strips "_zen" first, then any bare "zen": "galarian_zen" goes back to "galarian" and
            // "zen" to an empty name.
            pokemon.setForm(form.replace("_zen", "").replace("zen", ""));
            pokemon.getBattleStats().recalculate();
            pokemon.bc.sendToAll("pixelmon.abilities.zenmodeend", pokemon.getNickname());
        }
    }

    /**
     * This method and the four below all return false, so the ability is refused to each of these
     * effects.
     */
    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
