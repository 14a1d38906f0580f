package com.pixelmonmod.pixelmon.enums;

import net.minecraft.util.text.translation.I18n;

public interface ITranslatable {

    String getUnlocalizedName();

    /**
     * Resolves the key from getUnlocalizedName through I18n's current language table.
     */
    default String getLocalizedName() {
        return I18n.func_74838_a(this.getUnlocalizedName());
    }
}
