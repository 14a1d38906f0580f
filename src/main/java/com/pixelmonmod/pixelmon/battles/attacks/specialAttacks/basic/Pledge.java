/*
 * Uses the battle's last attack and last mover to detect a combined Pledge. If an ally other than
 * the user already moved this turn with a Pledge of a different type, the user's attack gets power
 * 150, a combined type and a message. Otherwise it proceeds unchanged.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.WaterPledge;

/** Fire, Water and Grass Pledge: used after an ally's different Pledge this turn, the two combine into one stronger move with a side effect. */
public class Pledge extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        Attack last = user.bc.lastAttack;
        if (last != null && user.bc.lastMover != null && user.bc.lastMover != user && user.bc.lastMover.isSameTeam(user) && last.hasEffect(Pledge.class)
                && last.getType() != user.attack.getType() && user.bc.lastMover.hasMoved()) {
            user.attack.setOverridePower(150);
            // Water with Fire makes a Water move and gives the user's side Water Pledge; Water
            // with Grass makes a Grass move.
            if (last.getType() == Element.WATER || user.attack.getType() == Element.WATER) {
                if (last.getType() == Element.FIRE || user.attack.getType() == Element.FIRE) {
                    user.attack.overrideType(Element.WATER);
                    // Checked first so Water Pledge is not added again while the user already has
                    // it.
                    if (!user.hasStatus(StatusType.WaterPledge)) {
                        user.addTeamStatus(new WaterPledge(), user);
                    }
                } else {
                    user.attack.overrideType(Element.GRASS);
                }
            } else {
                // Without Water the pair must be Fire and Grass, which becomes a Fire move.
                user.attack.overrideType(Element.FIRE);
            }
            user.bc.sendToAll("pixelmon.effect.pledgecombined");
        }
        return AttackResult.proceed;
    }
}
