package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;

/**
 * Potions and drinks: heal HP, and with a status cure also listed (Full Restore) cure it too.
 */
public class PotionItem extends MedicineItem {

    /**
     * The heal methods are handed to MedicineItem as given; nothing else is set here.
     */
    public PotionItem(IMedicine... healMethods) {
        super(healMethods);
    }
}
