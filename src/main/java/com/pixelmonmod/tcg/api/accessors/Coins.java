/*
 * Keeps duel coins in the shared registry by name and finds them by name, at random or from a tag.
 * Calling any static method first initialises the class, so DEFAULT is registered before any
 * method here runs.
 */
package com.pixelmonmod.tcg.api.accessors;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.card.personalization.Coin;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * The duel coins, registered when this class is first loaded and keyed by name.
 */
public class Coins {
    public static final RegistryValue<Coin> DEFAULT = register(new Coin("default", ResourceLocationHelper.of("tcg", "gui/coins/default_heads.png"), ResourceLocationHelper.of("tcg", "gui/coins/default_tails.png"), null));

    /**
     * Returns the registry handle; DEFAULT keeps this handle.
     */
    public static RegistryValue<Coin> register(Coin coin) {
        return RegistryValue.of(Coin.class, coin.getName(), coin);
    }

    @Nullable
    public static Coin get(String name) {
        return RegistryValue.of(Coin.class, name).getValueUnsafe();
    }

    public static List<Coin> getAll() {
        return Lists.newArrayList(RegistryManager.getAllValues(Coin.class));
    }

    /**
     * Draws from a fresh copy of every coin registered at the time of the call.
     */
    public static Coin getRandomCoin() {
        return RandomHelper.getRandomElementFromCollection(getAll());
    }

    @Nullable
    public static Coin fromNBT(CompoundTag tag) {
        // Looks up the name stored under Coin.NBT_KEY through get. A name that has no registered
        // coin may give null.
        return get(tag.m_128461_(Coin.NBT_KEY));
    }
}
