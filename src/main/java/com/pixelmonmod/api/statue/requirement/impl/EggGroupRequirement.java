/*
 * String requirement, keyed by "egggroup" or "egg_group", that checks whether the Pokemon's
 * current form belongs to a named egg group. The id is resolved through EggGroupRegistry on each
 * check. applyData leaves the Pokemon unchanged, so this requirement can only test and never sets
 * anything.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.registries.EggGroupRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;

public class EggGroupRequirement extends AbstractStringStatueRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("egggroup", "egg_group");

    public EggGroupRequirement() {
        // The no-argument template starts with "water_one" as its egg-group id.
        super(KEYS, "water_one");
    }

    public EggGroupRequirement(String value) {
        super(KEYS, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new EggGroupRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // An id with no registered group resolves to null, and the requirement then fails instead
        // of throwing.
        EggGroup eggGroup = EggGroupRegistry.getEggGroup(this.value).orElse(null);
        if (eggGroup == null) {
            return false;
        }
        // Uses the egg groups of the current form, so the result can change when the Pokemon's
        // form changes.
        return pixelmon.getForm().getEggGroups().contains(eggGroup);
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }
}
