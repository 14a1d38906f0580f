/*
 * Raises the damage of Psychic and Dragon moves by 20 percent when the attacker is a Latios or
 * Latias. Every other case passes the damage through unchanged.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class SoulDewItem extends HeldItem {
    public SoulDewItem() { super(EnumHeldItems.soulDew, new Item.Properties()); }

    @Override
    public double preProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, double damage) {
        if (attack.getType() == Element.PSYCHIC || attack.getType() == Element.DRAGON) {
            // Both the type test and the species test must pass, so 100 damage becomes 120.
            if (attacker.getSpecies().is(PixelmonSpecies.LATIOS) || attacker.getSpecies().is(PixelmonSpecies.LATIAS)) return damage * 1.2;
        }
        return damage;
    }
}
