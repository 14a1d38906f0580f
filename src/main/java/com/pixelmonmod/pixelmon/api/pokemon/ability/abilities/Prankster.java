package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/** Status moves get +1 priority; they fail against Dark-type foes (checked last in Attack.isBlockedInitially). */
public class Prankster extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        // Only the move chosen this turn is checked. With no move chosen, the priority is
        // unchanged.
        return pokemon.attack != null && pokemon.attack.getAttackCategory() == AttackCategory.STATUS ? priority + 1 : priority;
    }

    /**
     * Whether the move of user fails on target because of Prankster: the move chosen this turn is a boosted status move
     * (a move it calls, such as Assist's or Sleep Talk's, counts as boosted too).
     */
    public static boolean failsAgainst(PixelmonWrapper user, PixelmonWrapper target) {
        // A called move is judged by the move that was chosen for the turn.
        Attack boosted = user.selectedAttack != null ? user.selectedAttack : user.attack;
        // A move is boosted when the user's priority is above the move's own priority. Self,
        // allies and non-Dark targets are never blocked.
        return user.getBattleAbility() instanceof Prankster && user.attack != null && boosted.getAttackCategory() == AttackCategory.STATUS
                && user.priority > boosted.getMove().getPriority() && target != user && !target.isSameTeam(user) && target.hasType(Element.DARK);
    }
}
