package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;

import java.util.List;

/** Takes the type of the held Plate. */
public class Judgment extends SpecialAttackBase {

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        attack.overrideType(user.getUsableHeldItem() instanceof PlateItem plate ? plate.getType() : Element.NORMAL);
    }
}
