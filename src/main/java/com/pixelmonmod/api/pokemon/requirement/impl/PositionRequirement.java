/*
 * Wraps a caller-supplied editor that changes a live entity from a string value, under keys chosen
 * by the caller. It works only on the entity: isDataMatch never matches and applyData does
 * nothing, while applyMinecraft passes the stored value and the entity to the editor.
 * createInstance carries the keys and the editor over to each new instance, so one template can
 * produce many parsed requirements.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;
import java.util.function.BiConsumer;

public class PositionRequirement extends AbstractStringPokemonRequirement {

    /**
     * Own copy of the parsed value, set only by the three-argument constructor and read by
     * applyMinecraft.
     */
    protected String value;
    protected final BiConsumer<String, PixelmonEntity> editor;

    public PositionRequirement(Set<String> keys, BiConsumer<String, PixelmonEntity> editor) {
        // The base class receives "1" as its default value.
        super(keys, "1");
        this.editor = editor;
    }

    public PositionRequirement(Set<String> keys, BiConsumer<String, PixelmonEntity> editor, String value) {
        this(keys, editor);
        this.value = value;
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        return ParseAttempt.success(new PositionRequirement(this.keys, this.editor, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return false;
    }

    @Override
    public void applyData(Pokemon pokemon) {

    }

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon) {
        // On an instance built with the two-argument constructor, this field has not been set and
        // is null when it reaches the editor.
        this.editor.accept(this.value, entityPixelmon);
    }
}
