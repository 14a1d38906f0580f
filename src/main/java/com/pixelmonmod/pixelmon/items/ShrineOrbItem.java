package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The orbs that summon the legendary birds at their shrines. An orb starts empty (damage at
 * {@link #full}) and fills as its holder defeats Pokémon of the bird's type; only a full orb
 * (damage 0) works.
 */
public class ShrineOrbItem extends PixelmonItem {

    public static final int full = 375;

    public final ShrineType type;

    public ShrineOrbItem(ShrineType type) {
        super(new Item.Properties().m_41487_(1).m_41503_(full).m_41497_(Rarity.RARE).setNoRepair());
        this.type = type;
    }

    public ShrineType getType() {
        return this.type;
    }
}
