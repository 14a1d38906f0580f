/*
 * Decides whether a Pokémon can go primal. Only Groudon and Kyogre can ever qualify, either by
 * already being in the "primal" form or by holding their matching orb. Applying true forces the
 * species to one of the two if needed and then gives it its orb. Applying false does nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import net.minecraft.world.item.ItemStack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Matches Groudon and Kyogre that are primal or hold their orb, and makes one that holds its orb.
 */
public class PrimalEvolutionRequirement extends AbstractBooleanPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("canprimalevo", "canprimal", "canprimalrevert", "canprimalevolve");

    public PrimalEvolutionRequirement() {
        super(KEYS);
    }

    public PrimalEvolutionRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new PrimalEvolutionRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Groudon counts as able to go primal when it is in the primal form or holds the red orb.
        // Comparing the result with the value lets canprimal:false match a Groudon that is
        // neither.
        if (pixelmon.getSpecies().is(PixelmonSpecies.GROUDON)) {
            return (pixelmon.getForm().isForm("primal") || pixelmon.getHeldItemAsItemHeld() == PixelmonItems.red_orb) == this.value;
        } else if (pixelmon.getSpecies().is(PixelmonSpecies.KYOGRE)) {
            return (pixelmon.getForm().isForm("primal") || pixelmon.getHeldItemAsItemHeld() == PixelmonItems.blue_orb) == this.value;
        }
        // Any other species can never go primal, so it matches only when the value is false.
        return !this.value;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // canprimal:false leaves the Pokémon untouched, even one that is holding an orb.
        if (!this.value) {
            return;
        }
        if (!pixelmon.getSpecies().is(PixelmonSpecies.GROUDON, PixelmonSpecies.KYOGRE)) {
            // Any other species is replaced by Groudon or Kyogre at random, so the orb chosen
            // below fits the new species. For example, a Pikachu becomes either Groudon or Kyogre.
            pixelmon.setSpecies(RandomHelper.getRandomElementFromArray(PixelmonSpecies.GROUDON, PixelmonSpecies.KYOGRE), true);
        }
        // Only the orb is given and the form stays as it is. Holding the orb is enough for
        // isDataMatch to accept the result.
        if (pixelmon.getSpecies().is(PixelmonSpecies.GROUDON)) {
            pixelmon.setHeldItem(new ItemStack(PixelmonItems.red_orb));
        } else {
            pixelmon.setHeldItem(new ItemStack(PixelmonItems.blue_orb));
        }
    }
}
