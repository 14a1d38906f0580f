/*
 * Item with no behaviour beyond the properties given to its base constructor.
 */
package com.pixelmonmod.tcg.item;

import net.minecraft.world.item.Item;

public class BattleRuleItem extends Item {

    public BattleRuleItem() {
        super(new Item.Properties().m_41487_(1));
    }
}
