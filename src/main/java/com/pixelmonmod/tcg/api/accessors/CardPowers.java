package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.tcg.api.card.ability.CardPower;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The powers of the registered cards, keyed by id. Cards without a power pass null, which is
 * ignored.
 */
public class CardPowers {

    /**
     * Kept as a no-op for null so card setup can pass any card's power without checking first.
     */
    public static void register(@Nullable CardPower power) {
        if (power == null) {
            return;
        }
        RegistryValue.of(CardPower.class, power.getID(), power);
    }

    public static CardPower get(String id) {
        return RegistryValue.of(CardPower.class, id).getValueUnsafe();
    }

    public static List<CardPower> getAll() {
        // A new list on each call, so callers may change it freely.
        return Lists.newArrayList(RegistryManager.getAllValues(CardPower.class));
    }
}
