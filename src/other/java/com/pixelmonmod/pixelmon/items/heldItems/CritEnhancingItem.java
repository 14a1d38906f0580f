/*
 * Held item that raises crit stage by 2 for a fixed set of species given at construction,
 * comparing the holder's species against each one.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class CritEnhancingItem extends HeldItem {

    /**
     * Species are wrapped in two Supplier layers and resolved only when adjustCritStage runs, not
     * at construction.
     */
    private final Set<Supplier<Supplier<Species>>> pokemon = new HashSet<>();

    @SafeVarargs
    public CritEnhancingItem(EnumHeldItems helditem, Supplier<Supplier<Species>>... pokemon) {
        super(helditem, new Item.Properties());
        this.pokemon.addAll(Arrays.asList(pokemon));
    }

    @Override
    public int adjustCritStage(PixelmonWrapper user) {
        for (Supplier<Supplier<Species>> supplier : this.pokemon) {
            // The first match returns 2; with no suppliers or no match the result is 0, so HashSet
            // iteration order doesn't matter.
            if (user.getSpecies().is(supplier.get().get())) {
                return 2;
            }
        }
        return 0;
    }
}
