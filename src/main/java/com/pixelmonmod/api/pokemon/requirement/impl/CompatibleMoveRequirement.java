/*
 * Requirement that a Pokemon's form can learn a given move; it implements Requirement directly.
 * fits and create look for any of the keys anywhere in the spec. create then builds one
 * requirement for each value StringHelper finds after that key, each holding the move found in
 * AttackRegistry. Matching passes from the entity to its Pokemon and asks the form's move set
 * whether it can learn the stored move; applying does nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

public class CompatibleMoveRequirement implements Requirement<Pokemon, PixelmonEntity, ImmutableAttack> {

    private static final Set<String> KEYS = Sets.newHashSet("canlearn", "can_learn", "compatiblemove", "compatible_move");

    private ImmutableAttack attack;

    public CompatibleMoveRequirement() {
    }

    public CompatibleMoveRequirement(ImmutableAttack attack) {
        this.attack = attack;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    @Override
    public boolean fits(String spec) {
        for (String key : KEYS) {
            // A plain substring test, so a key counts wherever it appears in the spec, not only at
            // the start.
            if (spec.contains(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        // HashSet order is unspecified; the first key that is present and yields values decides
        // the result, and later keys are not tried.
        for (String key : KEYS) {
            if (!spec.contains(key)) {
                continue;
            }

            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey == null) {
                // A null result skips this key and moves on to the next one.
                continue;
            }

            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();
            for (String data : afterKey) {
                // Only the second colon-separated part of each value is used as the move name.
                String[] args = data.split(":");
                // Underscores stand in for spaces in move names, so "quick_attack" is looked up as
                // "quick attack". A move that is missing or unknown makes the whole spec fail.
                if (args.length < 2 || !AttackRegistry.getAttackBase(args[1].replace("_", " ")).isPresent()) {
                    return ParseAttempt.error("Invalid move provided " + (args.length < 2 ? "" : args[1]) + " for spec " + spec);
                }

                // The move was confirmed present just above; createInstance always returns
                // success, so get() unwraps it directly.
                requirements.add(createInstance(AttackRegistry.getAttackBase(args[1].replace("_", " ")).orElse(null)).get());
            }

            return ParseAttempt.success(requirements);
        }
        // Reached when no key is present or every present key yields no values.
        return ParseAttempt.error("Invalid spec");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, ImmutableAttack>> createInstance(ImmutableAttack value) {
        return ParseAttempt.success(new CompatibleMoveRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getForm().getMoves().canLearn(this.attack);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // No-op
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public ImmutableAttack getValue() {
        return this.attack;
    }
}
