/*
 * Tests whether a Pokémon's gender is in a configured set so it can serve as an evolution
 * requirement, and builds a translated description listing the accepted genders. Both passes
 * overloads check the same gender value, one of them reaching it through the entity's Pokemon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.chat.MutableComponent;

public class GenderCondition extends EvoCondition {

    private final Set<Gender> genders = EnumSet.of(Gender.MALE, Gender.FEMALE, Gender.NONE); // defaults to all

    public GenderCondition(Gender... genders) {
        super("gender");
        // With no arguments, the default set of all three genders stays. Otherwise the set is
        // replaced, so GenderCondition(Gender.FEMALE) accepts only FEMALE, and duplicate arguments
        // collapse into one EnumSet entry.
        if (genders.length > 0) {
            this.genders.clear();
            Collections.addAll(this.genders, genders);
        }
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        return this.genders.contains(pixelmon.getPokemon().getGender());
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return this.genders.contains(pokemon.getGender());
    }

    @Override
    public MutableComponent getDescription() {
        // The names are joined in EnumSet iteration order, which is enum declaration order rather
        // than the order passed to the constructor.
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.gender",
                TextHelper.join(this.genders.stream().map(ITranslatable::getTranslatedName).collect(Collectors.toList()), TextHelper.OR_DELIMITER));
    }
}
