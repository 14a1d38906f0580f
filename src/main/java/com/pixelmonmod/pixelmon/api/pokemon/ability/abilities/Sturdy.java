/*
 * Protects the holder in two ways: allowsIncomingAttack blocks one-hit-KO moves from other
 * Pokémon, with allowsIncomingAttackMessage announcing the block, and modifyDamageIncludeFixed
 * caps a lethal hit taken at full HP.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** One-hit KO moves fail against the holder, and it survives any hit from full HP with 1 HP. */
public class Sturdy extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // The holder's own moves are never blocked here.
        return user == pokemon || !attack.hasEffect(OHKO.class);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.abilities.sturdy", pokemon.getNickname());
    }

    @Override
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // For example, at 100 of 100 HP a 130-damage hit becomes 99 and leaves 1 HP; with a
        // maximum of 1 HP the damage becomes 0.
        if (target.hasFullHealth() && damage >= target.getHealth()) {
            target.bc.sendToAll("pixelmon.abilities.sturdy", target.getNickname());
            return target.getHealth() - 1;
        }
        return damage;
    }
}
