/*
 * Answers questions about a form's tag strings by membership tests on one set, kept as given and
 * not copied. getRegionalTag scans a fixed list of regional names, and isLegendary counts mythical
 * tags too unless told not to.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.tags;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Set;

/**
 * Convenience class for accessing tags quickly
 */
public class FormTags {
    private final Set<String> tags;
    /**
     * getRegionalTag iterates this hash set in no set order, so a form carrying two of these tags
     * may get either one back.
     */
    private final Set<String> regionalTags = Sets.newHashSet("alolan", "galarian", "hisuian", "paldean");

    public FormTags(Set<String> tags) {
        this.tags = tags;
    }

    public Set<String> getTags() {
        return Collections.unmodifiableSet(this.tags);
    }

    public String getRegionalTag() {
        for (String tag : this.regionalTags) {
            if (this.hasTag(tag)) return tag;
        }
        // Null when none of the regional names is present.
        return null;
    }

    public boolean hasTag(String tag) {
        return this.tags.contains(tag);
    }

    /**
     * True as soon as any one of the given tags is present; false for an empty argument list.
     */
    public boolean hasTags(String... tags) {
        for (String tag : tags) {
            if (this.hasTag(tag)) return true;
        }
        return false;
    }

    public boolean isLegendary() {
        return this.isLegendary(false);
    }

    /**
     * With tags {mythical}, isLegendary() is true but isLegendary(true) is false.
     */
    public boolean isLegendary(boolean excludeMythicals) {
        return this.tags.contains(Tags.LEGENDARY) || (!excludeMythicals && this.isMythical());
    }

    public boolean isMythical() {
        return this.tags.contains(Tags.MYTHICAL);
    }

    public boolean isUltraBeast() {
        return this.tags.contains(Tags.ULTRA_BEAST);
    }

    public boolean isAlolan() {
        return this.tags.contains(Tags.ALOLAN);
    }

    public boolean isGalarian() {
        return this.tags.contains(Tags.GALARIAN);
    }

    public boolean isHisuian() {
        return this.tags.contains(Tags.HISUIAN);
    }

    public boolean isPaldean() {
        return this.tags.contains(Tags.PALDEAN);
    }

    public boolean isTemporary() {
        return this.tags.contains(Tags.TEMPORARY);
    }

}
