/*
 * Lets the holder sometimes survive a knockout hit by rewriting the final damage in
 * modifyDamageIncludeFixed, which also receives fixed damage.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** The holder may survive (10%) a hit that would knock it out with 1 HP. */
public class FocusBandItem extends HeldItem {

    public FocusBandItem() {
        super(EnumHeldItems.focusband, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public double modifyDamageIncludeFixed(double damage, PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        // Only damage that reaches or exceeds current HP leads to the chance roll; smaller hits
        // return unchanged without rolling.
        if (damage >= target.getHealth() && target.bc.getRandomChance(10)) {
            target.bc.sendToAll("pixelmon.helditems.focusband", target.getNickname());
            // Leaves exactly 1 HP: with 37 HP left and 80 damage incoming, 36 is returned.
            return target.getHealth() - 1;
        }
        return damage;
    }
}
