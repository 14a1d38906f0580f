/*
 * Passes when the Pokémon's base nature is in a stored list, and describes the condition by
 * joining the translated nature names with the "or" delimiter.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.MutableComponent;

public class NatureCondition extends EvoCondition {

    private List<Nature> natures;

    public NatureCondition() {
        super("nature");
        // Starts empty, so a default instance matches no nature.
        this.natures = Lists.newArrayList();
    }

    public NatureCondition(List<Nature> natures) {
        this();
        // Keeps the caller's list itself, so later changes to that list change which natures pass;
        // getNatures returns the same list.
        this.natures = natures;
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // Both overloads compare getBaseNature against the list.
        return this.natures.contains(pixelmon.getPokemon().getBaseNature());
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        return this.natures.contains(pokemon.getBaseNature());
    }

    public List<Nature> getNatures() {
        return this.natures;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.nature", TextHelper.join(this.natures.stream().map(ITranslatable::getTranslatedName).collect(Collectors.toList()),
                TextHelper.OR_DELIMITER));
    }
}
