package com.pixelmonmod.pixelmon.items.tools;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;

/**
 * A sword of one of the mod's materials; it deals 3 plus the material's damage.
 */
public class GenericSword extends TieredItem {

    private final float attackDamage;

    public GenericSword(Tier tier) {
        super(tier, new Item.Properties());
        // Worked out once, at construction; if m_6631_ gives 2, getDamage returns 5.
        this.attackDamage = 3.0F + tier.m_6631_();
    }

    public float getDamage() {
        return this.attackDamage;
    }
}
