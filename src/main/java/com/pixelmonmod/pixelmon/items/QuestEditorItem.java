package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The old quest editor; kept so the item id still exists in saves.
 */
public class QuestEditorItem extends PixelmonItem {

    /**
     * Rare, EPIC properties only; no behaviour is added beyond the base item.
     */
    public QuestEditorItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }
}
