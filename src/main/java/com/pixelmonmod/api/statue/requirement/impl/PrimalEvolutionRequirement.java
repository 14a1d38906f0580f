/*
 * Tests and sets whether a Pokémon is set up for primal reversion, limited to Groudon and Kyogre.
 * Matching accepts either species when it is already in its "primal" form or holds its own orb
 * (red for Groudon, blue for Kyogre); any other species fails. applyData turns any other species
 * into one of the two at random and then gives it the matching orb.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractBooleanStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

import net.minecraft.world.item.ItemStack;

/**
 * Sets the statue to a pokemon and boolean value if the statue should match a primal, so either Groudon or Kyogre with the respective orbs.
 * 
 */
public class PrimalEvolutionRequirement extends AbstractBooleanStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("canprimalevo", "canprimal", "canprimalrevert", "canprimalevolve");

    public PrimalEvolutionRequirement() {
        super(KEYS);
    }

    public PrimalEvolutionRequirement(boolean value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new PrimalEvolutionRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        if (pixelmon.getSpecies().is(PixelmonSpecies.GROUDON)) {
            // Either condition is enough; a Groudon holding the blue orb and not in primal form
            // does not match.
            return pixelmon.getForm().isForm("primal") || pixelmon.getHeldItemAsItemHeld() == PixelmonItems.red_orb;
        } else if (pixelmon.getSpecies().is(PixelmonSpecies.KYOGRE)) {
            return pixelmon.getForm().isForm("primal") || pixelmon.getHeldItemAsItemHeld() == PixelmonItems.blue_orb;
        }
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        if (!pixelmon.getSpecies().is(PixelmonSpecies.GROUDON, PixelmonSpecies.KYOGRE)) {
            // Picks one of the two array entries at random.
            pixelmon.setSpecies(RandomHelper.getRandomElementFromArray(new RegistryValue[]{PixelmonSpecies.GROUDON, PixelmonSpecies.KYOGRE}), true);
        }
        if (pixelmon.getSpecies().is(PixelmonSpecies.GROUDON)) {
            pixelmon.setHeldItem(new ItemStack(PixelmonItems.red_orb));
        } else {
            pixelmon.setHeldItem(new ItemStack(PixelmonItems.blue_orb));
        }
    }

}
