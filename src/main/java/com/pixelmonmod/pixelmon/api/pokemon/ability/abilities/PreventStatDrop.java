/*
 * Stops other Pokémon's effects from lowering this Pokémon's stat stages, and shows a message
 * under the key passed to the constructor, so each instance can use its own text. A drop is only
 * blocked while the stat is above its -6 floor.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * This pokemon's stats cannot be lowered by other Pokemon.
 */
public class PreventStatDrop extends AbstractAbility {
    private String langKey;

    public PreventStatDrop(String langKey) {
        this.langKey = langKey;
    }

    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect e) {
        // Effects whose getUser flag is set, and positive amounts, skip the check and are always
        // allowed.
        if (!e.getUser() && e.amount <= 0) {
            // At -6 the stat cannot fall further, so the method returns true and sends no message.
            if (pokemon.getBattleStats().getStage(e.type) > -6) {
                // Drops from damaging moves are blocked silently, so the message appears only for
                // non-damaging moves.
                if (!Attack.dealsDamage(user.attack)) {
                    user.bc.sendToAll(this.langKey, pokemon.getNickname());
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
