/*
 * Picks a new type for the user at random from the types that resist the type of the target's last
 * move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The user's type changes to one that resists the type of the target's last move. */
public class Conversion2 extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target has not used a move yet.
        if (target.lastAttack == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // a move called this turn (Sleep Talk's Thunder Shock) counts instead of the calling move
        Element attacking = (target.isTempAttack && target.lastTempAttack != null ? target.lastTempAttack : target.lastAttack).getType();
        // Collects every type whose effectiveness against the attacking type is below 1, skipping
        // a type the user already solely has. Against Fire, for example, Water (0.5) qualifies and
        // Grass (2) does not.
        List<Element> resisting = new ArrayList<>();
        for (Element type : Element.getElements()) {
            if (!user.isSingleType(type) && Element.getTotalEffectiveness(Collections.singletonList(type), attacking, false) < 1) {
                resisting.add(type);
            }
        }
        // The list is empty when no type qualifies, so the move fails without changing the user's
        // type.
        if (resisting.isEmpty()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The battle's random source chooses evenly from the qualifying types.
        Element type = user.bc.random().getRandomElementFromList(resisting);
        user.setTempType(type);
        user.bc.sendToAll("pixelmon.effect.changetype", user.getNickname(), type.getTranslatedName());
        return AttackResult.succeeded;
    }
}
