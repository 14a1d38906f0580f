package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.registries.PixelmonGrowths;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Requirement, keyed by "growth" or "gr", that matches and sets the Pokemon's growth as a registry
 * Holder. Parsing happens in create: the spec must start with "key:", and the text after the
 * prefix is turned into a ResourceLocation and resolved in the growth registry. If nothing follows
 * the prefix, the ordinary growth is used. The result is wrapped as a one-element list. The
 * resolved holder is kept in this class's own field, and isDataMatch, applyData and getValue all
 * read that field.
 */
public class GrowthRequirement extends AbstractStatueRequirement<Holder<Growth>> {

    private static final Set<String> KEYS = Sets.newHashSet("growth", "gr");

    /**
     * Only the one-argument constructor sets this field. The no-argument template leaves it null.
     */
    private Holder<Growth> growth;

    public GrowthRequirement() {
        super(KEYS);
    }

    public GrowthRequirement(Holder<Growth> growth) {
        this();
        this.growth = growth;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String key, String spec) {
        // The spec must begin with the key and a colon, for example "growth:" for the key
        // "growth". Anything else is rejected before splitting.
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found");
        }
        // Splitting on the prefix leaves an empty first element. For example,
        // "growth:pixelmon:huge" gives ["", "pixelmon:huge"], so the id is in args[1].
        var args = spec.split(key + ":");
        // A spec that is exactly the prefix, such as "growth:", splits to an empty array because
        // Java drops trailing empty strings. That case takes the ordinary growth from the
        // registry.
        if (args.length == 0) {
            return this.createInstance(RegistryHelper.getHolder(
                            PixelmonRegistry.GROWTH_REGISTRY,
                        PixelmonGrowths.ORDINARY))
                    .map(Collections::singletonList);
        }
        // A null location is reported as a parse error that quotes the text after the prefix.
        ResourceLocation resourceLocation = ResourceLocationHelper.of(args[1]);
        if (resourceLocation == null) {
            return ParseAttempt.error("Invalid resource location: " + args[1]);
        }
        // Resolves the location to a holder in the growth registry through the current registry
        // access. orElse(null) turns an absent entry into null.
        Holder<Growth> growth = RegistryHelper.registryAccess().m_175515_(PixelmonRegistry.GROWTH_REGISTRY).m_203636_(ResourceKey.m_135785_(PixelmonRegistry.GROWTH_REGISTRY, resourceLocation)).orElse(null);
        // An id that no growth is registered under is a parse error.
        if (growth == null) {
            return ParseAttempt.error("Invalid growth: " + args[1]);
        }
        // Wraps the single result in a list to fit the list-returning create signature.
        return this.createInstance(growth).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, Holder<Growth>>> createInstance(Holder<Growth> value) {
        return ParseAttempt.success(new GrowthRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Objects.equals accepts null on either side, so two null growths count as a match.
        return Objects.equals(pixelmon.getGrowth(), this.growth);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setGrowth(this.growth);
    }

    @Override
    public Holder<Growth> getValue() {
        // Returns the class's own field, because the constructors never pass the growth to the
        // base class.
        return this.growth;
    }
}
