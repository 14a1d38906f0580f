/*
 * Keeps card backs in the shared registry by name and finds them by name, at random or from a tag.
 * Calling any static method first initialises the class, so DEFAULT is registered before any
 * method here runs.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * The card backs, registered when this class is first loaded and keyed by name.
 */
public class CardBacks {
    public static final RegistryValue<CardBack> DEFAULT = register(new CardBack("default", ResourceLocationHelper.of("tcg", "gui/cards/backs/default.png"), null));

    /**
     * Returns the registry handle; DEFAULT keeps this handle.
     */
    public static RegistryValue<CardBack> register(CardBack cardBack) {
        return RegistryValue.of(CardBack.class, cardBack.getName(), cardBack);
    }

    @Nullable
    public static CardBack get(String name) {
        return RegistryValue.of(CardBack.class, name).getValueUnsafe();
    }

    public static List<CardBack> getAll() {
        return Lists.newArrayList(RegistryManager.getAllValues(CardBack.class));
    }

    /**
     * Draws from a fresh copy of every back registered at the time of the call.
     */
    public static CardBack getRandomCardBack() {
        return RandomHelper.getRandomElementFromCollection(getAll());
    }

    @Nullable
    public static CardBack fromNBT(CompoundTag tag) {
        // Looks up the name stored under CardBack.NBT_KEY through get. A name that has no
        // registered back may give null.
        return get(tag.m_128461_(CardBack.NBT_KEY));
    }
}
