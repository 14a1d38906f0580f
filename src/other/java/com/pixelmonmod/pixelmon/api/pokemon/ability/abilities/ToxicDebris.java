/*
 * Reacts to damage from a physical move by adding a Toxic Spikes layer through applyHazards. It
 * reuses the ToxicSpikes status already held by user, or builds a new one when none exists, and
 * stops once that status shows two layers.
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
        if (attack.getAttackCategory() == AttackCategory.PHYSICAL) {
            // Looked up on user; null means there are no layers there yet.
            ToxicSpikes toxicSpikes = (ToxicSpikes) user.getStatus(StatusType.ToxicSpikes);

            // With no Pokémon opposite, there is nothing to apply the hazard against, so the
            // ability does nothing.
            PixelmonWrapper target = opponent.bc.getOppositePokemon(opponent);
            if (target == null) {
                return;
            }

            // At two layers nothing more is added, so the count stays capped at 2.
            if (toxicSpikes != null && toxicSpikes.getNumLayers() == 2) {
                return;
            }

            if (toxicSpikes == null) {
                toxicSpikes = new ToxicSpikes();
            }

            // A new ToxicSpikes and an existing one are used the same way: applyHazards gets
            // opponent and the Pokémon opposite it.
            toxicSpikes.applyHazards(opponent, target);

        }
    }
}
