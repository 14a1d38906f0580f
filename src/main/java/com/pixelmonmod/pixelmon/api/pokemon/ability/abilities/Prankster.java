package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/** Status moves get +1 priority; they fail against Dark-type foes (checked last in Attack.isBlockedInitially). */
public class Prankster extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        return pokemon.attack != null && pokemon.attack.getAttackCategory() == AttackCategory.STATUS ? priority + 1 : priority;
    }

    /** Whether the status move of user fails on target because of Prankster. */
    public static boolean failsAgainst(PixelmonWrapper user, PixelmonWrapper target) {
        return user.getBattleAbility() instanceof Prankster && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS
                && user.priority > user.attack.getMove().getPriority() && target != user && !target.isSameTeam(user) && target.hasType(Element.DARK);
    }
}
