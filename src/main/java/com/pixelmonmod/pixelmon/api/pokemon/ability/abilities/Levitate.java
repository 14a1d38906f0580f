/*
 * Makes Ground moves fail against the holder and shows a no-effect message when they do.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder floats: Ground moves do not hit it (unless it is grounded), nor do Spikes or terrains. */
public class Levitate extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // The move lands if it is not Ground, is a status move, the holder is grounded, or it is
        // Thousand Arrows. So a damaging Ground move on an ungrounded holder is refused, while a
        // Ground status move still lands.
        return attack.getType() != Element.GROUND || attack.getAttackCategory() == AttackCategory.STATUS || pokemon.isGrounded() || attack.isAttack(AttackRegistry.THOUSAND_ARROWS);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.battletext.noeffect", pokemon.getNickname());
    }
}
