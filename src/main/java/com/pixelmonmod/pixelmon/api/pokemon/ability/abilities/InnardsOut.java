package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** If a move knocks the holder out, the attacker loses as much HP as the holder had left. */
public class InnardsOut extends AbstractAbility {

    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        // Only when the holder's last attacker caused the faint and is a different Pokémon that is
        // still alive.
        if (source != null && source != pokemon && source.isAlive() && pokemon.lastAttacker == source) {
            source.bc.sendToAll("pixelmon.abilities.innardsout", source.getNickname());
            // The recoil equals lastDamageTaken, the damage of the hit that knocked the holder
            // out.
            source.doBattleDamage(pokemon, pokemon.lastDamageTaken, DamageTypeEnum.ABILITY);
        }
    }
}
