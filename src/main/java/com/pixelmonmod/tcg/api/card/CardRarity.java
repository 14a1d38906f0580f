/*
 * Card rarities, each naming a translation key built from its lowercase name, such as
 * card.rarity.holorare.
 */
package com.pixelmonmod.tcg.api.card;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Ordered from the most to the least common.
 */
public enum CardRarity {
    COMMON,
    UNCOMMON,
    RARE,
    HOLORARE,
    ULTRARARE,
    SECRETRARE,
    PROMO;

    public String getUnlocalizedName() {
        // Locale.ROOT keeps the key the same whatever the default locale is.
        return "card.rarity." + this.name().toLowerCase(Locale.ROOT);
    }

    public String getLocalizedName() {
        return Component.m_237115_(this.getUnlocalizedName()).getString();
    }
}
