package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/** Status moves get +1 priority; they fail against Dark-type foes. */
public class Prankster extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        return pokemon.attack != null && pokemon.attack.getAttackCategory() == AttackCategory.STATUS ? priority + 1 : priority;
    }

    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (pokemon == user && failsAgainst(user, target)) {
            user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
            return false;
        }
        return true;
    }

    /** Whether the status move of user fails on target because of Prankster. */
    public static boolean failsAgainst(PixelmonWrapper user, PixelmonWrapper target) {
        return user.getBattleAbility() instanceof Prankster && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS
                && target != user && !target.isSameTeam(user) && target.hasType(Element.DARK);
    }
}
