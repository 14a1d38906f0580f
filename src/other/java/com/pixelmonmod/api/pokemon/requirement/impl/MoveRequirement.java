/*
 * Matches and sets moves through specs like move:2:tackle. The value is a slot number paired with
 * an attack. create scans the spec for the move key and splits each value on a colon. It checks
 * the attack name against AttackRegistry and builds one requirement per value. A slot from 1 to 4
 * targets that exact moveset index. Any other slot, including the -1 produced for bad input, means
 * the attack may sit anywhere. isDataMatch and applyData both follow that slot rule, and the
 * entity methods pass the entity's Pokemon to them.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

public class MoveRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, ImmutableAttack>>
{

    private static final Set<String> KEYS = Sets.newHashSet("move");

    /**
     * Holds a slot from 1 to 4, or a value outside that range meaning any slot; the no-argument
     * constructor leaves it at 0.
     */
    private int pos;
    private ImmutableAttack attack;

    public MoveRequirement() {
    }

    public MoveRequirement(int pos, ImmutableAttack attack) {
        this.pos = pos;
        this.attack = attack;
    }


    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    public MoveRequirement(Pair<Integer, ImmutableAttack> data) {
        this(data.getFirst(), data.getSecond());
    }

    /**
     * Uses substring containment, so any spec with move anywhere inside a longer token is also
     * claimed.
     */
    @Override
    public boolean fits(String spec) {
        for (String key : KEYS) {
            if (spec.contains(key)) return true;
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        for (String key : KEYS) {
            if (!spec.contains(key)) continue;
            // A null result skips to the next key; with move as the only key, that ends in the
            // Invalid spec error.
            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey == null) continue;
            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();
            for (String data : afterKey) {
                // For example, 2:tackle splits into slot 2 and attack tackle; parts after the
                // second are ignored.
                String[] args = data.split(":");
                if (args.length < 2) {
                    return ParseAttempt.error("Invalid move value " + data);
                }
                // A slot that fails to parse or falls outside 1 to 4 becomes -1, which the match
                // and apply methods treat as any slot.
                int pos = NumberHelper.parseInt(args[0]).orElse(-1);
                if (pos > 4 || pos < 1) {
                    pos = -1;
                }
                // Underscores become spaces before lookup, so thunder_punch is looked up as
                // thunder punch. One unknown name fails the whole spec, even if earlier values
                // were valid.
                if (!AttackRegistry.getAttackBase(args[1].replace("_", " ")).isPresent()) {
                    return ParseAttempt.error("Invalid attack name " + args[1]);
                }
                // The registry is queried again here; the check above means the lookup is present.
                // createInstance always succeeds, so get() returns the new requirement.
                requirements.add(this.createInstance(Pair.of(pos, AttackRegistry.getAttackBase(args[1].replace("_", " ")).orElse(null))).get());
            }
            // Returns after the first key that yields values; each value becomes its own
            // requirement.
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Invalid spec");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ImmutableAttack>>> createInstance(Pair<Integer, ImmutableAttack> value) {
        return ParseAttempt.success(new MoveRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        Moveset moveset = pixelmon.getMoveset();
        // Slots 1 to 4 map to moveset indices 0 to 3.
        if (pos > 0 && pos < 5) {
            int index = pos - 1;
            // An empty slot never matches, whatever the attack.
            if (moveset.get(index) != null) {
                return moveset.get(index).isAttack(attack);
            } else return false;
        } else {
            // With no fixed slot, the attack may be in any position.
            return moveset.hasAttack(attack);
        }
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Fills in a default form and a rerolled moveset first, so the moveset writes below have
        // something to act on.
        if (pixelmon.getForm() == null) {
            pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());
        }
        if (pixelmon.getMoveset() == null) {
            pixelmon.rerollMoveset();
        }
        // A fixed slot overwrites whatever move was there. Otherwise the attack is passed to the
        // moveset's add method.
        if (pos > 0 && pos < 5) {
            int moveslot = pos - 1;
            pixelmon.getMoveset().set(moveslot, attack.ofMutable());
        } else {
            pixelmon.getMoveset().add(attack.ofMutable());
        }
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public Pair<Integer, ImmutableAttack> getValue() {
        // Rebuilds the pair from the fields, so a parsed invalid slot comes back as -1.
        return Pair.of(pos, attack);
    }
}
