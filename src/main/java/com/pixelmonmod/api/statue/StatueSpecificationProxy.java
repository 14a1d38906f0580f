/*
 * StatueSpecification.clone calls create here with its original spec text, so a clone is a fresh
 * parse of that text and not a copy of the requirement objects.
 */
package com.pixelmonmod.api.statue;

import com.pixelmonmod.api.SpecificationFactory;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.List;

/**
 * Static entry points that fix the specification type to StatueSpecification when calling
 * SpecificationFactory.
 */
public class StatueSpecificationProxy {

    /**
     * Throws so the class is never instantiated, even through reflection; every member is static.
     */
    private StatueSpecificationProxy() {
        throw new UnsupportedOperationException("Static proxy class");
    }

    public static void register(Requirement<Pokemon, StatueEntity, ?> requirement) {
        SpecificationFactory.register(StatueSpecification.class, requirement);
    }

    public static ParseAttempt<StatueSpecification> create(String... spec) {
        return SpecificationFactory.create(StatueSpecification.class, spec);
    }

    public static ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> requirements(String spec) {
        return SpecificationFactory.requirements(StatueSpecification.class, spec);
    }
}
