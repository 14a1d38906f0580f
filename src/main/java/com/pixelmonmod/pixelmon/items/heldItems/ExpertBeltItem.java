/*
 * Raises the damage of the holder's super-effective moves by scaling the damage value in
 * preProcessDamagingAttackUser.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Super-effective moves do 1.2x damage. */
public class ExpertBeltItem extends HeldItem {

    public ExpertBeltItem() {
        super(EnumHeldItems.expertBelt, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public double preProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper defender, Attack attack, double damage) {
        // Effectiveness of 2 or more counts as super-effective. For example, damage 50 against a
        // 2x target becomes 60, while 1x or lower returns the damage unchanged.
        return attack.getTypeEffectiveness(attacker, defender) >= 2 ? damage * 1.2 : damage;
    }
}
