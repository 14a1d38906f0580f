/*
 * Sorts the battle bag's items into four pockets by the class of each stack's item. Each pocket
 * also gets a translation key, and a received index is mapped back to a pocket.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.PPRestoreItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;

import java.util.Locale;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The pockets of the bag shown in battle.
 */
public enum BagSection implements ITranslatable {
    HP_RESTORATION,
    STATUS_RESTORATION,
    POKEBALLS,
    BATTLE_ITEMS;

    /** Whether the stack belongs in this pocket. */
    public boolean isItem(ItemStack stack) {
        // Only the item type is tested; the stack's count and data play no part.
        Item item = stack.m_41720_();
        switch (this) {
            case POKEBALLS:
                return item instanceof PokeBallItem;
            case BATTLE_ITEMS:
                return item instanceof BattleItem;
            case STATUS_RESTORATION:
                // Revives count as status restoration, even though they may also be medicine.
                return item instanceof StatusAilmentHealerItem || item instanceof ReviveItem;
            default:
                // This is the HP_RESTORATION case. Because && binds before ||, the revive
                // exclusion applies only to medicine, and any PP restore item is accepted.
                return item instanceof MedicineItem && !(item instanceof ReviveItem) || item instanceof PPRestoreItem;
        }
    }

    @Override
    public String getTranslationKey() {
        return "gui.battle.bag." + this.name().toLowerCase(Locale.ROOT);
    }

    public static BagSection getFromIndex(int index) {
        BagSection[] values = values();
        // An out-of-range index, for example -1 or 4, falls back to HP_RESTORATION instead of
        // throwing.
        return index >= 0 && index < values.length ? values[index] : HP_RESTORATION;
    }
}
