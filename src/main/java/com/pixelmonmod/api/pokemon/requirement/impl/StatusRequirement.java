/*
 * Matches and sets a Pokémon's status by parsing a "status:<name>" spec into a StatusType. Parse
 * failures come back as error attempts instead of exceptions. Matching compares the type of the
 * Pokémon's current status, and applying turns the stored type into an effect instance.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Matches and sets the lasting status, e.g. "status:burn" or "status:none".
 */
public class StatusRequirement extends AbstractPokemonRequirement<StatusType> {

    private static final Set<String> KEYS = Sets.newHashSet("status");

    /**
     * Null on the prototype made by the no-argument constructor. Only instances built through
     * createInstance hold a status.
     */
    private StatusType status;

    public StatusRequirement() {
        super(KEYS);
    }

    public StatusRequirement(StatusType status) {
        this();
        this.status = status;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // A spec that does not begin with the key followed by a colon is rejected before any
        // splitting happens.
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found!");
        }
        // Splitting "status:burn" on "status:" gives an empty first part and "burn". For "status:"
        // the trailing empty part is dropped, which leaves one element and triggers the error
        // below.
        String[] args = spec.split(key + ":");
        if (args.length < 2) {
            return ParseAttempt.error("No status given");
        }
        // An unknown name gives null here, and that becomes a parse error quoting the text.
        StatusType type = StatusType.getStatusType(args[1]);
        if (type == null) {
            return ParseAttempt.error("Invalid status: " + args[1]);
        }
        return this.createInstance(type).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, StatusType>> createInstance(StatusType value) {
        return ParseAttempt.success(new StatusRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getStatus().type == this.status;
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The enum's ordinal is used to pick the effect instance that gets set.
        pixelmon.setStatus(StatusType.getEffectInstance(this.status.ordinal()));
    }

    @Override
    public StatusType getValue() {
        return this.status;
    }
}
