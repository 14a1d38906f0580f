/*
 * Raises the critical-hit stage adjustment to 2 for holders whose species matches any species
 * given at construction, and leaves it at 0 otherwise.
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
import net.minecraft.world.item.Rarity;

public class CritEnhancingItem extends HeldItem {
    /**
     * Nested suppliers are stored and resolved on every adjustCritStage call, so the species are
     * looked up when the check runs rather than when the item is built.
     */
    private final Set<Supplier<Supplier<Species>>> pokemon = new HashSet<>();

    @SafeVarargs
    public CritEnhancingItem(EnumHeldItems type, Supplier<Supplier<Species>>... pokemon) {
        super(type, new Item.Properties().m_41497_(Rarity.RARE));
        this.pokemon.addAll(Arrays.asList(pokemon));
    }

    @Override
    public int adjustCritStage(PixelmonWrapper user) {
        for(Supplier<Supplier<Species>> supplier : this.pokemon) {
            // Returns on the first match. With no species given, the loop is empty and the result
            // is always 0.
            if(user.getSpecies().is(supplier.get().get())) {
                 return 2;
            }
        }
        return 0;
    }
}
