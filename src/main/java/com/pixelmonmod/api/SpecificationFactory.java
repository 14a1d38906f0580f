/*
 * Turns specification strings into specification objects. A static registry maps each
 * specification class to its requirements, kept from highest to lowest priority. requirements
 * offers the whole normalised string to each fitting requirement and collects what they parse. It
 * then checks that every word fits some requirement. create then builds the specification class by
 * reflection from the string and that list.
 */
package com.pixelmonmod.api;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

/**
 * Parses specification strings such as "pikachu lvl:5 shiny" into specifications, using the
 * requirements registered for each specification class.
 * <p>
 * Requirements are tried from the highest priority down. A requirement that fits the string adds
 * what it parses from it; one that does not continue (the logical and/or) takes the whole string.
 * Every space-separated word must fit at least one registered requirement, or the parse fails
 * naming the word.
 */
public class SpecificationFactory {

    /**
     * Each list is kept sorted by descending priority by register, so readers can iterate it in
     * order without sorting.
     */
    private static final Map<Class<?>, List<Requirement<?, ?, ?>>> REQUIREMENTS = Maps.newHashMap();

    private SpecificationFactory() {
        // Throwing here also stops reflection from creating an instance.
        throw new UnsupportedOperationException("Static factory class");
    }

    public static <A, B, T extends Specification<A, B>> void register(Class<T> clazz, Requirement<A, B, ?> requirement) {
        List<Requirement<?, ?, ?>> list = REQUIREMENTS.computeIfAbsent(clazz, c -> Lists.newArrayList());
        list.add(requirement);
        // The list is re-sorted after every add. List.sort is stable, so requirements of equal
        // priority keep their registration order.
        list.sort(Comparator.comparingInt((Requirement<?, ?, ?> r) -> r.getPriority()).reversed());
    }

    @SuppressWarnings("unchecked")
    private static <A, B> List<Requirement<A, B, ?>> getRegistered(Class<?> clazz) {
        List<Requirement<A, B, ?>> list = Lists.newArrayList();
        // An unregistered class gets a fresh empty list, so it parses only the empty string. Any
        // non-empty spec fails the word check.
        for (Requirement<?, ?, ?> requirement : REQUIREMENTS.getOrDefault(clazz, Lists.newArrayList())) {
            list.add((Requirement<A, B, ?>) requirement);
        }
        return list;
    }

    /**
     * Joins the strings with spaces and parses them into a specification of the given class.
     */
    public static <A, B, T extends Specification<A, B>> ParseAttempt<T> create(Class<T> clazz, String... spec) {
        // Varargs are joined, then the whitespace is collapsed, e.g. "pikachu", " lvl:5  " becomes
        // "pikachu lvl:5".
        String joined = normalise(String.join(" ", spec));
        ParseAttempt<List<Requirement<A, B, ?>>> requirements = requirements(clazz, joined);
        if (!requirements.wasSuccess()) {
            // The failure is rewrapped only to change its type parameter; the exception or error
            // message is kept.
            return requirements.wasExceptional() ? ParseAttempt.exception(requirements.getException()) : ParseAttempt.error(requirements.getError());
        }
        try {
            // The class needs a public (String, List) constructor. A missing or throwing
            // constructor yields an exceptional attempt instead of propagating.
            Constructor<T> constructor = clazz.getConstructor(String.class, List.class);
            return ParseAttempt.success(constructor.newInstance(joined, requirements.get()));
        } catch (ReflectiveOperationException e) {
            return ParseAttempt.exception(e);
        }
    }

    public static <A, B, T extends Specification<A, B>> ParseAttempt<List<Requirement<A, B, ?>>> requirements(Class<T> clazz, String spec) {
        // Normalised again because this method is public and may be called without going through
        // create.
        String normalised = normalise(spec);
        List<Requirement<A, B, ?>> registered = getRegistered(clazz);
        List<Requirement<A, B, ?>> parsed = Lists.newArrayList();
        // A null, empty or all-whitespace spec succeeds with no requirements.
        if (normalised.isEmpty()) {
            return ParseAttempt.success(parsed);
        }

        for (Requirement<A, B, ?> requirement : registered) {
            if (!requirement.fits(normalised)) {
                continue;
            }
            // Each requirement receives the whole string, not a single word, and picks out its own
            // part.
            ParseAttempt<List<Requirement<A, B, ?>>> attempt = requirement.create(normalised);
            // A null attempt is treated like a requirement that did not fit.
            if (attempt == null) {
                continue;
            }
            if (!attempt.wasSuccess()) {
                // The first failing requirement ends parsing; its error is returned as is, and
                // lower-priority requirements are not tried.
                return attempt;
            }
            parsed.addAll(attempt.get());
            // A requirement that does not continue returns what has been collected so far,
            // skipping the word check below.
            if (!requirement.shouldContinue()) {
                return ParseAttempt.success(parsed);
            }
        }

        // Words are only tested with fits, not parsed. For "pikachu lvl:5 foo", where nothing fits
        // "foo", the result is "Invalid spec argument: foo" even if other requirements parsed.
        for (String word : normalised.split(" ")) {
            boolean fits = false;
            for (Requirement<A, B, ?> requirement : registered) {
                if (requirement.fits(word)) {
                    fits = true;
                    break;
                }
            }
            if (!fits) {
                return ParseAttempt.error("Invalid spec argument: " + word);
            }
        }
        return ParseAttempt.success(parsed);
    }

    public static <T extends Specification<?, ?>> String[] getRequirementNames(Class<T> clazz) {
        List<String> names = Lists.newArrayList();
        // Aliases come out in priority order, and duplicates across requirements are kept.
        for (Requirement<?, ?, ?> requirement : REQUIREMENTS.getOrDefault(clazz, Lists.newArrayList())) {
            names.addAll(requirement.getAliases());
        }
        return names.toArray(new String[0]);
    }

    /**
     * Reads a specification written by AbstractSpecification#write.
     */
    public static <A, B, T extends Specification<A, B>> ParseAttempt<T> fromNbt(Class<T> clazz, CompoundTag nbt) {
        // A tag without the key is an error result rather than an exception.
        if (!nbt.m_128441_("spec")) {
            return ParseAttempt.error("No spec found");
        }
        // Goes through create, so the stored string is normalised and fully parsed again.
        return create(clazz, nbt.m_128461_("spec"));
    }

    private static String normalise(String spec) {
        // Tabs, newlines and runs of spaces all become single spaces, which lets the word check
        // split on one space.
        return spec == null ? "" : spec.trim().replaceAll("\\s+", " ");
    }
}
