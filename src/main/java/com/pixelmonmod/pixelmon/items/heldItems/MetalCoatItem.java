/*
 * Raises the damage of the holder's Steel-type attacks by a fifth, using the attack's type.
 * Attacks of any other type return their damage unchanged.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MetalCoatItem extends HeldItem {
    public MetalCoatItem() {
        super(EnumHeldItems.metalCoat, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public double preProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, double damage){
        if(attack.getType() == Element.STEEL) {
            // A plain multiply: 50 damage becomes 60, and 0 stays 0.
            return damage * 1.2;
        }
        return damage;
    }
}
