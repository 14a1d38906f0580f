/*
 * Gives a type a translation key and derives a text component, or that component flattened to a
 * string, from the key.
 */
package com.pixelmonmod.pixelmon.api.util;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public interface ITranslatable {
    String getTranslationKey();

    @Deprecated
    default String getLocalizedName() {
        return Component.m_237115_(this.getTranslationKey()).getString();
    }

    default MutableComponent getTranslatedName() {
        return Component.m_237115_(this.getTranslationKey());
    }
}
