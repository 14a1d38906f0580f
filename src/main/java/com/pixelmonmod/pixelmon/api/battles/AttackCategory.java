package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

/**
 * Physical moves use Attack against Defense, special moves Special Attack against Special Defense,
 * status moves deal no direct damage.
 */
public enum AttackCategory implements ITranslatable {
    PHYSICAL,
    SPECIAL,
    STATUS;

    @Override
    public String getTranslationKey() {
        // For example, PHYSICAL maps to "attack.category.physical".
        return "attack.category." + this.name().toLowerCase(Locale.ROOT);
    }

    public static AttackCategory getAttackCategory(String name) {
        for (AttackCategory category : values()) {
            if (category.name().equalsIgnoreCase(name)) {
                return category;
            }
        }
        // An unknown name, or null, falls back to STATUS instead of failing.
        return STATUS;
    }
}
