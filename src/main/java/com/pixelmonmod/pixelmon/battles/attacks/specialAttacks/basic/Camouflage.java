/*
 * Turns the user into a single type chosen from the current terrain, or fails without changing
 * anything.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Multitype;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.RKSSystem;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user's type changes according to the terrain (not Arceus' Multitype or Silvally's RKS System). */
public class Camouflage extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The terrain is looked up for the user and then mapped to an element by TerrainExamine.
        Element type = TerrainExamine.getElement(TerrainExamine.getTerrain(user));
        // Fails when the user is already solely that type, or when its battle ability is Multitype
        // or RKS System. Either way, no type is set.
        if (user.isSingleType(type) || user.getBattleAbility() instanceof Multitype || user.getBattleAbility() instanceof RKSSystem) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // This is a temporary type, set through setTempType rather than on the species.
        user.setTempType(type);
        user.bc.sendToAll("pixelmon.effect.changetype", user.getNickname(), type.getTranslatedName());
        return AttackResult.succeeded;
    }
}
