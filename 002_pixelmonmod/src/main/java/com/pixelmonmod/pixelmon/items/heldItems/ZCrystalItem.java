package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * Stores the Z-Crystal type; every crystal shares one held-item type.
 */
public class ZCrystalItem extends HeldItem {
    public EnumZCrystals type;

    public ZCrystalItem(EnumZCrystals type) {
        super(EnumHeldItems.zCrystal, new Item.Properties());
        this.type = type;
    }

    private static final Element[] TYPES = {Element.BUG, Element.DARK, Element.DRAGON, Element.ELECTRIC, Element.FAIRY, Element.FIGHTING, Element.FIRE, Element.FLYING,
            Element.GHOST, Element.GRASS, Element.GROUND, Element.ICE, Element.NORMAL, Element.POISON, Element.PSYCHIC, Element.ROCK, Element.STEEL, Element.WATER};

    /** Whether the crystal turns move into its Z-Move (the type crystals: a move of their type). */
    public boolean canUseZMove(Pokemon pokemon, ImmutableAttack move) {
        return this.type.ordinal() < TYPES.length && move.getAttackType() == TYPES[this.type.ordinal()];
    }
}
