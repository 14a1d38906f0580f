/*
 * Stores card attacks in the shared registry under the CardAttack class, keyed by each attack's
 * id, and reads them back by id or all at once.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;

import java.util.List;

/**
 * Every attack of every registered card, keyed by its id ("code#index").
 */
public class CardAttacks {

    public static void register(CardAttack attack) {
        RegistryValue.of(CardAttack.class, attack.getID(), attack);
    }

    public static CardAttack get(String id) {
        return RegistryValue.of(CardAttack.class, id).getValueUnsafe();
    }

    /**
     * Returns a new list, so changing it leaves the registry untouched.
     */
    public static List<CardAttack> getAll() {
        return Lists.newArrayList(RegistryManager.getAllValues(CardAttack.class));
    }
}
