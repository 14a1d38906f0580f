/*
 * Requirement under the key "pp" that checks or sets the PP of one move slot. create reads
 * "pp:<slot>:<amount>" values into (slot, pp) pairs, with slot 1 to 4, and builds one instance per
 * pair through createInstance. Matching compares the PP of the move in that slot exactly, and
 * applying sets it, first giving the Pokemon a form and a moveset if they are missing. Entity
 * operations delegate to the entity's Pokemon.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MovePPRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, Integer>>
{
    private static final Set<String> KEYS = Sets.newHashSet("pp");
    /**
     * 1-based move slot, valid from 1 to 4; the no-arg instance keeps 0, which matches nothing and
     * applies nothing.
     */
    private int pos;
    private int pp;
    
    public MovePPRequirement() {
    }
    
    public MovePPRequirement(int pos, int pp) {
        this.pos = pos;
        this.pp = pp;
    }
    
    public MovePPRequirement(Pair<Integer, Integer> data) {
        this(data.getFirst(), data.getSecond());
    }
    
    @Override
    public List<String> getAliases() {
        // Builds a new list from the set on every call.
        return Lists.newArrayList(KEYS);
    }
    
    @Override
    public boolean fits(String spec) {
        // Case-sensitive substring test for "pp:".
        for(String key : KEYS) {
            if(spec.contains(key + ":")) return true;
        }
        return false;
    }
    
    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(
        String spec)
    {
        // Splitting on runs of spaces and colons turns "pp:2:10" into "pp", "2", "10", so the key
        // must appear as a whole word, compared below without regard to case.
        String[] wordsInSpec = spec.split("[ :]+");
        if(KEYS.isEmpty() || wordsInSpec.length == 0) return ParseAttempt.error("Invalid spec");
        for(String key : KEYS) {
            boolean match = false;
            for(String word : wordsInSpec) {
                if(word.equalsIgnoreCase(key)) match = true;
            }
            if(!match) continue;
            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key + ":");
            // A null result moves on to the next key.
            if(afterKey == null) continue;
            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = new ArrayList<>();
            for(String data : afterKey) {
                String[] args = data.split(":");
                // Each value is "slot:pp", e.g. "2:10" gives slot 2 and pp 10; unparsable numbers
                // become -1, so "5:10" fails the slot range check and "2" alone fails the pp
                // check.
                int pos = args.length > 0 ? NumberHelper.parseInt(args[0]).orElse(-1) : -1;
                if(pos > 4 || pos < 1) return ParseAttempt.error("Invalid pos provided");
                int pp = args.length > 1 ? NumberHelper.parseInt(args[1]).orElse(-1) : -1;
                if(pp == -1) return ParseAttempt.error("Invalid pp provided");
                // createInstance always returns a success, so get() has a value.
                requirements.add(createInstance(Pair.of(pos, pp)).get());
            }
            
            // Returns after the first matching key, with one instance for each value found.
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Invalid spec");
    }
    
    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, Integer>>> createInstance(
        Pair<Integer, Integer> value)
    {
        return ParseAttempt.success(new MovePPRequirement(value));
    }
    
    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }
    
    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        Moveset moveset = pixelmon.getMoveset();
        if(pos > 0 && pos < 5) {
            // Slot 2 reads index 1; an empty slot never matches.
            int index = pos - 1;
            if(moveset.get(index) != null) return moveset.get(index).getPP() == pp;
            else return false;
        }
        return false;
    }
    
    @Override
    public void applyData(Pokemon pixelmon) {
        // A default form is set first, before the moveset reroll below.
        if(pixelmon.getForm() == null)
            pixelmon.setForm(pixelmon.getSpecies().getDefaultForm());
        // An empty moveset is rerolled so the slot has a move to set; if the slot is still empty
        // the PP is left alone.
        if(pixelmon.getMoveset().size() == 0) pixelmon.rerollMoveset();
        if(pos > 0 && pos < 5) {
            int moveslot = pos - 1;
            if(pixelmon.getMoveset().get(moveslot) != null) pixelmon.getMoveset().get(moveslot).setPP(pp);
        }
    }
    
    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }
    
    @Override
    public Pair<Integer, Integer> getValue() {
        // Builds a new pair from the current fields on each call.
        return Pair.of(pos, pp);
    }
}
