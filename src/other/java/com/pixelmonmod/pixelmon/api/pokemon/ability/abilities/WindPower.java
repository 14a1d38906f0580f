package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Charge;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Tailwind;

import java.util.Set;

public class WindPower extends AbstractAbility {
    /**
     * Moves are matched by exact attack name, so a wind move spelled differently or left out never
     * triggers. WindRider keeps an identical list, which needs the same edits.
     */
    private Set<String> WIND_ATTACKS = Sets.newHashSet("Air Cutter", "Bleakwind Storm", "Blizzard", "Fairy Wind",
            "Gust", "Heat Wave", "Hurricane", "Icy Wind", "Petal Blizzard", "Sandsear Storm", "Sandstorm",
            "Springtide Storm", "Tailwind", "Twister", "Whirlwind", "Wildbolt Storm");

    // Wind Power trigger
    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // If the target was hit by a wind attack and Charge isn't active on it
        if (WIND_ATTACKS.contains(attack.getMove().getAttackName()) && !target.hasStatus(StatusType.Charge)) {
            // inform users about the ability
            target.bc.sendToAll("pixelmon.abilities.electromorphosis", attack.getMove().getLocalizedName(), target.getNickname());
            // apply charge
            target.addStatus(new Charge(), target);
        }
    }

    // Wind Power trigger from Tailwind
    @Override
    public void onStatusAdded(StatusBase status, PixelmonWrapper user, PixelmonWrapper opponent) {
        // Unlike the damage path, this path does not check for an existing Charge before adding
        // one.
        if (status instanceof Tailwind) {
            // inform users about the ability
            user.bc.sendToAll("pixelmon.abilities.electromorphosis", status.type.getLocalizedName(), user.getNickname());
            // apply charge
            user.addStatus(new Charge(), user);
        }
    }
}
