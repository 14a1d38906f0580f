/*
 * Parses move specs into requirements that each hold a one-based moveset slot and an attack, then
 * checks or gives that move on a Pokemon. create looks for a key among the words of the spec and
 * reads each value after it. A bad or empty name turns the whole spec into an error, while a slot
 * outside 1 to 4 is stored as -1. isDataMatch and applyData share the pos and attack fields: a
 * slot from 1 to 4 is checked or overwritten, and any other value means any slot or an add. The
 * entity methods pass the entity's Pokemon to these data methods.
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

/**
 * Matches or gives a Pokemon a move, written as "move:slot:name" (or "move:name" for any slot), with
 * "_" standing for a space in the move name.
 */
public class MoveRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, ImmutableAttack>>
{
    private static final Set<String> KEYS = Sets.newHashSet("move", "moves", "attack", "attacks");
    /**
     * Holds 1 to 4 or -1 when parsed; match and apply treat every other value, including the
     * default 0, as any slot.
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
        // A new copy on each call, so callers can change the list without touching KEYS.
        return Lists.newArrayList(KEYS);
    }
    
    public MoveRequirement(Pair<Integer, ImmutableAttack> data) {
        this(data.getFirst(), data.getSecond());
    }
    
    @Override
    public boolean fits(String spec) {
        for(String key : KEYS) {
            // Matches a key anywhere in the text, without needing a following colon.
            if(spec.contains(key)) return true;
        }
        return false;
    }
    
    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(
        String spec)
    {
        // Splitting on runs of spaces and colons turns "move:2:Tackle" into move, 2 and Tackle, so
        // a key counts only as a whole word, ignoring case.
        String[] wordsInSpec = spec.split("[ :]+");
        // A spec made only of spaces and colons splits to no words.
        if(KEYS.isEmpty() || wordsInSpec.length == 0) return ParseAttempt.error("Invalid spec");
        for(String key : KEYS) {
            boolean match = false;
            for(String word : wordsInSpec) {
                if(word.equalsIgnoreCase(key)) match = true;
            }
            // Keys are tried in HashSet order, and the first key found with values returns, so one
            // spec yields moves for one alias only.
            if(!match) continue;
            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if(afterKey == null) continue;
            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();
            for(String data : afterKey) {
                // A leading colon is dropped, so ":3:Surf" and "3:Surf" both split to 3 and Surf.
                String[] args = (data.startsWith(":") ? data.substring(1) : data).split(":");
                // "move:name" has no slot: the name is the only part.
                if(args.length == 1) args = new String[] {"", args[0]};
                // A slot that does not parse as a number ends as -1.
                int pos = args.length > 0 ? NumberHelper.parseInt(args[0]).orElse(-1) : -1;
                // An out-of-range or missing slot becomes -1, meaning "any slot" rather than an
                // error.
                if(pos > 4 || pos < 1) pos = -1;
                // An empty name, as in "2::Surf", fails the whole spec.
                if(args.length < 2 || args[1].isEmpty()) return ParseAttempt.error("Invalid spec");
                // Underscores become spaces before lookup, so Thunder_Punch is looked up as
                // Thunder Punch; one unknown name rejects every entry.
                if(!AttackRegistry.getAttackBase(args[1].replace("_", " ")).isPresent()) return ParseAttempt.error("Invalid attack name " + args[1]);
                requirements.add(createInstance(Pair.of(pos, AttackRegistry.getAttackBase(args[1].replace("_", " ")).orElse(null))).get());
            }
            
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Invalid spec");
    }
    
    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ImmutableAttack>>> createInstance(
        Pair<Integer, ImmutableAttack> value)
    {
        return ParseAttempt.success(new MoveRequirement(value));
    }
    
    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }
    
    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        Moveset moveset = pixelmon.getMoveset();
        // With a slot from 1 to 4, only that slot is checked; otherwise the move may be anywhere
        // in the moveset.
        if(pos > 0 && pos < 5) {
            int index = pos - 1;
            // An empty slot never matches.
            if(moveset.get(index) != null) return moveset.get(index).isAttack(attack);
            else return false;
        }
        return moveset.hasAttack(attack);
    }
    
    @Override
    public void applyData(Pokemon pixelmon) {
        // The form is filled in before the moveset is rerolled, so the reroll runs with a form
        // set.
        if(pixelmon.getForm() == null)
            pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());
        if(pixelmon.getMoveset() == null) pixelmon.rerollMoveset();
        // A valid slot is overwritten; otherwise the move is added to the moveset.
        if(pos > 0 && pos < 5) {
            int moveslot = pos - 1;
            // Replaces whatever move the slot held.
            pixelmon.getMoveset().set(moveslot, attack.ofMutable());
        } else pixelmon.getMoveset().add(attack.ofMutable());
    }
    
    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }
    
    @Override
    public Pair<Integer, ImmutableAttack> getValue() {
        // Gives back -1 or the one-based slot as stored, not a zero-based index.
        return Pair.of(pos, attack);
    }
}
