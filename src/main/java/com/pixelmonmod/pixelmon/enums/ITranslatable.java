package com.pixelmonmod.pixelmon.enums;

import net.minecraft.network.chat.Component;

public interface ITranslatable {

    String getUnlocalizedName();

    /**
     * Resolves the key from getUnlocalizedName through the current language table.
     */
    default String getLocalizedName() {
        return Component.m_237115_(this.getUnlocalizedName()).getString();
    }
}
