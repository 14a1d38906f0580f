package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** If a contact move knocks the holder out, the attacker loses 1/4 of its max HP. */
public class Aftermath extends AbstractAbility {

    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        // Damp on any Pokémon on the field stops it
        for (PixelmonWrapper pw : pokemon.bc.getActiveUnfaintedPokemon()) {
            // Checked before anything else, so Damp on either side blocks Aftermath even for a
            // non-contact knock out.
            if (pw.getBattleAbility() instanceof Damp) {
                return;
            }
        }
        // The attacker must be another Pokémon, still alive, using a contact move, and be the
        // holder's last attacker.
        if (source != null && source != pokemon && source.isAlive() && source.attack != null && source.attack.makesContact(source) && pokemon.lastAttacker == source) {
            source.bc.sendToAll("pixelmon.abilities.aftermath", source.getNickname());
            // 25 percent of the attacker's max HP, with the holder passed as the damage source.
            source.doBattleDamage(pokemon, source.getPercentMaxHealth(25), DamageTypeEnum.ABILITY);
        }
    }
}
