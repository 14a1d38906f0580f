/*
 * Card kinds, each naming a translation key such as card.type.trainer, which getLocalizedName
 * turns into text in the current language.
 */
package com.pixelmonmod.tcg.api.card;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum CardType {
    POKEMON,
    TRAINER,
    ENERGY;

    public String getUnlocalizedName() {
        return "card.type." + this.name().toLowerCase(Locale.ROOT);
    }

    public String getLocalizedName() {
        return Component.m_237115_(this.getUnlocalizedName()).getString();
    }
}
