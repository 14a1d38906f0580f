/*
 * Checks or sets a Pokemon's elemental type from specs such as "type1:fire", where an optional
 * slot number precedes the colon. create finds the key as a standalone word, takes each value the
 * helper returns for it, and turns each one into its own TypeRequirement holding a slot and an
 * Element. isDataMatch checks that slot of the form's type list. applyData ignores the slot and
 * swaps the species for a random one of the element.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class TypeRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, Element>> {

    private static final Set<String> KEYS = Sets.newHashSet("type");
    /**
     * Slot stays 0 and element null in the no-argument parser instance; -1 means any slot, and 1
     * or 2 picks a position in the type list.
     */
    private int pos;
    private Element element;

    public TypeRequirement() {}
    public TypeRequirement(int pos, Element element) {
        this.pos = pos;
        this.element = element;
    }
    public TypeRequirement(Pair<Integer, Element> data) {
        this(data.getFirst(), data.getSecond());
    }

    @Override public List<String> getAliases() { return Lists.newArrayList(KEYS); }

    /**
     * Prefix test on space-separated words, so "type1:fire" and "types" both fit; create makes the
     * stricter check.
     */
    @Override public boolean fits(String spec) {
        for (String s : spec.split(" ")) {
            for (String key : KEYS) {
                if (s.startsWith(key)) return true;
            }
        }
        return false;
    }

    @Override public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        // Splitting on whitespace, digits and colons turns "type1:fire" into ["type", "fire"], so
        // the key is found as a whole word even with a slot number attached.
        String[] wordsInSpec = spec.split("[\\s\\d:]+");

        for (String key : KEYS) {
            if (Arrays.stream(wordsInSpec).noneMatch(word -> word.equalsIgnoreCase(key))) continue;

            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey == null) continue;

            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();

            for (String data : afterKey) {
                String[] args = data.split(":");

                if (args.length == 0) continue;

                // A slot that is not a number becomes -1, which isDataMatch reads as "any slot";
                // e.g. "x:water" matches water in either position.
                int pos = NumberHelper.parseInt(args[0]).orElse(-1);

                // "3:water" fails here; zero and negatives other than -1 pass but can never match
                // in isDataMatch.
                if (pos > 2) return ParseAttempt.error("Invalid type id (" + pos + "). A Pokemon can only have 2 types");

                // A value with no colon leaves only one part, so its element is null and the error
                // quotes the whole value.
                Element element = args.length > 1 ? Element.parseOrNull(args[1]) : null;

                if (element == null) {
                    return ParseAttempt.error("Invalid element: " + (args.length > 1 ? args[1] : data));
                }

                // The first value that fails ends the parse; values before it are dropped rather
                // than returned.
                ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, Element>>> instance = createInstance(Pair.of(pos, element));
                if (!instance.wasSuccess()) {
                    return instance.map(requirement -> Collections.emptyList());
                }
                requirements.add(instance.get());
            }
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Cannot find key");
    }

    @Override public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, Element>>> createInstance(Pair<Integer, Element> value) {
        return ParseAttempt.success(new TypeRequirement(value));
    }

    @Override public boolean isMinecraftMatch(PixelmonEntity entity) {
        return this.isDataMatch(entity.getPokemon());
    }

    @Override public boolean isDataMatch(Pokemon pixelmon) {
        // Slots are 1-based: slot 2 on a single-type form fails the size test before get is
        // called, and slot 1 reads index 0.
        if (this.pos == -1) return pixelmon.getForm().getTypes().contains(this.element);
        else return this.pos >= 1 && pixelmon.getForm().getTypes().size() >= this.pos && Objects.equals(pixelmon.getForm().getTypes().get(pos - 1), element);
    }

    @Override public void applyData(Pokemon pixelmon) {
        // The slot is ignored here; if no species has the element, the Pokemon keeps its current
        // species.
        pixelmon.setSpecies(PixelmonSpecies.getRandomFromType(this.element).orElse(pixelmon.getSpecies()), true);
    }

    @Override public void applyMinecraft(PixelmonEntity entity) {
        this.applyData(entity.getPokemon());
    }

    @Override public Pair<Integer, Element> getValue() {
        return Pair.of(this.pos, this.element);
    }
}
