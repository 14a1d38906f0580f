/*
 * Base for PC sort orders: subclasses define compare, and comparator wraps it, multiplying by -1
 * when descending. getRegistryName looks this instance up in the sorting-logic registry.
 */
package com.pixelmonmod.pixelmon.client.gui.pc.sorting;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Comparator;

import net.minecraft.resources.ResourceLocation;

public abstract class PCSortingLogic {
    public final Comparator<Pokemon> comparator(boolean ascending) {
        int d = ascending ?  1 : -1;
        return (a, b) -> this.compare(a, b) * d;
    }

    public abstract int compare(Pokemon a, Pokemon b);

    public ResourceLocation getRegistryName() {
        return PixelmonRegistry.getPcSortingLogicTypes().getKey(this);
    }
}
