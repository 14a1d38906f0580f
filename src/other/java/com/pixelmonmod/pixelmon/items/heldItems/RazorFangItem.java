/*
 * Gives the holder's damaging moves a chance to make the target flinch after the hit, unless the
 * move already carries its own Flinch effect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SereneGrace;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class RazorFangItem extends HeldItem {
    public RazorFangItem() { super(EnumHeldItems.razorFang, new Item.Properties()); }

    /**
     * This is a field because the lambda below assigns it, which a local variable would not allow.
     * Each call overwrites it first.
     */
    protected int randomInt = 0;

    @Override
    public void postProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, float damage) {
        // nextInt(9) + 1 gives 1 to 9, and only 5 flinches, so the chance is 1 in 9.
        randomInt = RandomHelper.rand.nextInt(9) + 1;
        if (attack != null && attack.getMove() != null && attack.getMove().effects != null) attack.getMove().effects.stream().filter(Flinch.class::isInstance).forEach((effect) -> randomInt = 0);
        // Serene Grace also maps 4 onto 5, which raises the chance to 2 in 9.
        if (attacker.getBattleAbility() instanceof SereneGrace && randomInt == 4) randomInt = 5;
        if (randomInt == 5) Flinch.flinch(attacker, target);
    }
}
