/*
 * Generic string requirement whose effect on a statue is supplied as a BiConsumer, so one class
 * can serve several position-like key sets given at construction, each with a default of "1". It
 * never matches Pokémon data and changes only the statue: applyMinecraft hands the stored value
 * and the statue to the editor.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStringStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Set;
import java.util.function.BiConsumer;

public class PositionRequirement extends AbstractStringStatueRequirement {

    protected String value;
    protected final BiConsumer<String, StatueEntity> editor;

    public PositionRequirement(Set<String> keys, BiConsumer<String, StatueEntity> editor) {
        super(keys, "1");
        this.editor = editor;
    }

    public PositionRequirement(Set<String> keys, BiConsumer<String, StatueEntity> editor, String value) {
        this(keys, editor);
        this.value = value;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, String>> createInstance(String value) {
        // The key set and editor are passed on, so each parsed instance keeps the behaviour of the
        // instance that parsed it.
        return ParseAttempt.success(new PositionRequirement(keys, editor, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return false;
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }

    @Override
    public void applyMinecraft(StatueEntity statue) {
        editor.accept(value, statue);
    }

}
