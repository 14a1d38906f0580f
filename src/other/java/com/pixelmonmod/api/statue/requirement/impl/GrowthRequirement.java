/*
 * Statue requirement over a Pokémon's growth. create parses a "key:value" spec into a one-element
 * list holding a new instance, isDataMatch compares a Pokémon's growth with the stored one, and
 * applyData writes the stored growth onto a Pokémon. The no-argument instance holds no growth and
 * acts as the parser, while the value-taking constructor builds the instances that create returns
 * through createInstance.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GrowthRequirement extends AbstractStatueRequirement<EnumGrowth> {

    /**
     * Both spellings are passed to the superclass constructor as the keys this requirement answers
     * to.
     */
    private static final Set<String> KEYS = Sets.newHashSet("growth", "gr");

    private EnumGrowth growth;

    public GrowthRequirement() {
        super(KEYS);
    }

    public GrowthRequirement(EnumGrowth growth) {
        this();
        this.growth = growth;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found");
        }
        // Splitting on the prefix gives an empty array when nothing follows it. For example, "gr:"
        // gives length 0 and falls back to Ordinary, while "gr:Huge" gives ["", "Huge"], so
        // args[1] is the text after the key.
        String[] args = spec.split(key + ":");
        if (args.length == 0) {
            return createInstance(EnumGrowth.Ordinary).map(Collections::singletonList);
        } else {
            EnumGrowth growth = parseGrowth(args[1]);
            if (growth == null) {
                return ParseAttempt.error("Invalid growth: " + args[1]);
            } else {
                return createInstance(growth).map(Collections::singletonList);
            }
        }
    }

    /**
     * Tries a name lookup first and then reads the text as an integer index; null comes back when
     * the name lookup fails and the text is not an integer, otherwise the result of whichever
     * lookup ran.
     */
    private EnumGrowth parseGrowth(String s) {
        EnumGrowth growth = EnumGrowth.getGrowthFromString(s);
        if (growth == null) {
            try {
                growth = EnumGrowth.getGrowthFromIndex(Integer.parseInt(s));
            } catch (NumberFormatException e) {

                return null;
            }
        }
        return growth;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, EnumGrowth>> createInstance(EnumGrowth value) {
        return ParseAttempt.success(new GrowthRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Objects.equals keeps the comparison null-tolerant on both sides, so an instance with no
        // growth can still be compared without throwing.
        return Objects.equals(pixelmon.getGrowth(), growth);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setGrowth(growth);
    }

    @Override
    public EnumGrowth getValue() {
        return growth;
    }
}
