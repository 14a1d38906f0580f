/*
 * Requirement on a Pokemon's growth, stored as a registry Holder. create reads the text after key:
 * as a resource location and looks it up in the growth registry; an invalid or unregistered id
 * becomes an error. Matching compares the stored holder with the Pokemon's growth, and applying
 * sets it.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.registries.PixelmonGrowths;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class GrowthRequirement extends AbstractPokemonRequirement<Holder<Growth>> {

    private static final Set<String> KEYS = Sets.newHashSet("growth", "gr");

    private Holder<Growth> growth;

    public GrowthRequirement() {
        super(KEYS);
    }

    public GrowthRequirement(Holder<Growth> growth) {
        this();
        this.growth = growth;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found");
        }

        String[] args = spec.split(key + ":");
        // split drops trailing empty strings, so a spec that is just key: gives an empty array and
        // falls back to the ordinary growth.
        if (args.length == 0) {
            return createInstance(RegistryHelper.getHolder(PixelmonRegistry.GROWTH_REGISTRY, PixelmonGrowths.ORDINARY)).map(Collections::singletonList);
        }

        ResourceLocation resourceLocation = ResourceLocationHelper.of(args[1]);
        // A null result from ResourceLocationHelper.of is reported as an invalid resource
        // location.
        if (resourceLocation == null) {
            return ParseAttempt.error("Invalid resource location: " + args[1]);
        }

        // Builds a registry key from the location and asks the registry access for the holder
        // stored under it in the growth registry; an empty result becomes null.
        Holder<Growth> growth = RegistryHelper.registryAccess().m_175515_(PixelmonRegistry.GROWTH_REGISTRY).m_203636_(ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, resourceLocation)).orElse(null);
        // An id that no growth is registered under is a parse error.
        if (growth == null) {
            return ParseAttempt.error("Invalid growth: " + args[1]);
        }

        return createInstance(growth).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Holder<Growth>>> createInstance(Holder<Growth> value) {
        return ParseAttempt.success(new GrowthRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Compared with Objects.equals, so a null stored growth matches only a Pokemon whose
        // growth is also null.
        return Objects.equals(pixelmon.getGrowth(), this.growth);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setGrowth(this.growth);
    }

    @Override
    public Holder<Growth> getValue() {
        return this.growth;
    }
}
