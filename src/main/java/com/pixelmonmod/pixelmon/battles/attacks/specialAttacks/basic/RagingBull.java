/*
 * Uses two hooks. modifyTargets sets the move's type from the user's form name, and
 * applyEffectDuring clears Reflect, Light Screen and Aurora Veil from the target's side.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.AuroraVeil;
import com.pixelmonmod.pixelmon.battles.status.LightScreen;
import com.pixelmonmod.pixelmon.battles.status.Reflect;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

/** Breaks the target's screens; its type depends on the Tauros form. */
public class RagingBull extends SpecialAttackBase {

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        String form = user.getForm().getName().toLowerCase();
        // Lower-case substring checks, tried in order: combat gives Fighting, blaze gives Fire,
        // aqua gives Water, and any other form gives Normal.
        attack.overrideType(form.contains("combat") ? Element.FIGHTING : form.contains("blaze") ? Element.FIRE : form.contains("aqua") ? Element.WATER : Element.NORMAL);
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // The screens are removed and the hook still returns proceed, so the attack goes on.
        target.removeTeamStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil);
        return AttackResult.proceed;
    }
}
