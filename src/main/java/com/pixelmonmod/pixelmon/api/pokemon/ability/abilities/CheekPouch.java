/*
 * Heals the holder by a third of its max HP when it eats a berry itself.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** Eating a berry also restores 1/3 of the holder's max HP. */
public class CheekPouch extends AbstractAbility {

    @Override
    public void onBerryEaten(PixelmonWrapper user, PixelmonWrapper consumer, HeldItem item) {
        // Skips berries eaten by others, a fainted or full-health holder, and Heal Block.
        if (consumer == user && user.isAlive() && !user.hasFullHealth() && !user.hasStatus(StatusType.HealBlock)) {
            this.sendActivatedMessage(user);
            // 100f / 3 is about 33.3 percent.
            user.healEntityBy(user.getPercentMaxHealth(100f / 3));
        }
    }
}
