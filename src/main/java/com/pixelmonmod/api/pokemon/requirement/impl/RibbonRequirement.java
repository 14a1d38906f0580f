/*
 * Builds and evaluates a ribbon requirement parsed from a text spec of the form key:name1,name2.
 * create checks the key, looks up each comma-separated name in RibbonRegistry, builds one Ribbon
 * per name and wraps the list in a single requirement. isDataMatch then checks a Pokemon against
 * that list, and applyData gives those same Ribbon objects to a Pokemon. An instance made by the
 * no-argument constructor only acts as a parser; it has no list until create or createInstance
 * builds a new one.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;

public class RibbonRequirement extends AbstractPokemonRequirement<List<Ribbon>> {

    private static final Set<String> KEYS = Sets.newHashSet("ribbon", "ribbons");
    /**
     * Shared empty list handed to every requirement parsed without names; with it, isDataMatch is
     * true for any Pokemon and applyData adds nothing.
     */
    private static final List<Ribbon> NONE = Lists.newArrayList();
    private List<Ribbon> ribbons;

    public RibbonRequirement() {
        super(KEYS);
    }

    public RibbonRequirement(List<Ribbon> ribbons) {
        this(); this.ribbons = ribbons;
    }

    @Override public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // The spec must begin with the key and a colon, so "ribbons:x" passes for key "ribbons"
        // but "x ribbon:y" is rejected.
        if (!spec.startsWith(key + ":")) return ParseAttempt.error("No key found");
        // For "ribbon:a,b" this yields ["", "a,b"]; a bare "ribbon:" leaves fewer than two parts
        // and falls to the empty requirement below.
        String[] args = spec.split(key + ":");
        if (args.length < 2) return createInstance(NONE).map(Collections::singletonList);
        List<Ribbon> ribbons = Lists.newArrayList();
        for (String name : args[1].split(",")) {
            // A name the registry does not know yields null, and one such name rejects the whole
            // spec rather than being skipped.
            RibbonType ribbonType = RibbonRegistry.getRibbon(name).getValueUnsafe();
            if (ribbonType == null) return ParseAttempt.error("Invalid ribbon " + name);
            // Each ribbon is stamped with the time of parsing, not of applying; applyData calls
            // refreshData on it later for the target Pokemon.
            ribbons.add(Ribbon.builder().type(ribbonType).receivedDate(System.currentTimeMillis()).receiver(Component.m_237119_()).build());
        }
        // Reached when the part after the colon holds only commas, e.g. "ribbon:," splits into no
        // names.
        if (ribbons.isEmpty()) return createInstance(NONE).map(Collections::singletonList);
        return createInstance(ribbons).map(Collections::singletonList);
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, List<Ribbon>>> createInstance(List<Ribbon> value) {
        return ParseAttempt.success(new RibbonRequirement(value));
    }

    /**
     * True only when every ribbon type in the spec appears on at least one of the Pokemon's
     * ribbons; order, count and dates are ignored, and an empty spec list matches any Pokemon.
     */
    @Override public boolean isDataMatch(Pokemon pixelmon) {
        for (Ribbon specRibbon : this.ribbons) {
            boolean match = false;
            for (Ribbon pixelmonRibbon : pixelmon.getRibbons()) if (specRibbon.getType().equals(pixelmonRibbon.getType())) match = true;
            if (!match) return false;
        }
        return true;
    }

    /**
     * All ribbons are refreshed for this Pokemon first, then all are added, so none is added
     * before its data is refreshed.
     */
    @Override public void applyData(Pokemon pixelmon) {
        for (Ribbon ribbon : this.ribbons) ribbon.refreshData(pixelmon);
        for (Ribbon ribbon : this.ribbons) pixelmon.addRibbon(ribbon);
    }

    @Override public List<Ribbon> getValue() {
        return ribbons;
    }
}
