/*
 * When a physical move lands, adds a layer of Toxic Spikes to the Pokemon the battle reports as
 * opposite the third parameter. It stops at two layers.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

public class ToxicDebris extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper opponent, Attack attack) {
        if (attack.getAttackCategory() != AttackCategory.PHYSICAL) {
            return;
        }
        // With nobody opposite there is no side to lay the hazard on, so nothing happens.
        PixelmonWrapper debrisTarget = opponent.bc.getOppositePokemon(opponent);
        if (debrisTarget == null) {
            return;
        }
        ToxicSpikes toxicSpikes = (ToxicSpikes) debrisTarget.getStatus(StatusType.ToxicSpikes);
        // Two layers is the cap here; a status already at two is left as it is.
        if (toxicSpikes != null && toxicSpikes.getNumLayers() == 2) {
            return;
        }
        if (toxicSpikes == null) {
            // A fresh ToxicSpikes is built when none exists so applyHazards can place the first
            // layer.
            toxicSpikes = new ToxicSpikes();
        }
        toxicSpikes.applyHazards(opponent, debrisTarget);
    }

    @Override
    public boolean canBeIgnored() {
        // False keeps this effect active even against ability-ignoring effects.
        return false;
    }
}
