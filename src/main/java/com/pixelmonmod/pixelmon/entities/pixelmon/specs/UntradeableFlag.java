/*
 * Declares a spec flag registered under the key "untradeable" that can be written as either
 * "untradeable" or "notrade", and creates a fresh instance of itself on request.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.specs;

import com.pixelmonmod.pixelmon.api.pokemon.SpecFlag;
import com.pixelmonmod.pixelmon.api.pokemon.SpecValue;

import java.util.Arrays;
import java.util.List;

public class UntradeableFlag extends SpecFlag {
    public UntradeableFlag() {
        super("untradeable");
    }

    @Override
    public List<String> getKeys() {
        return Arrays.asList("untradeable", "notrade");
    }

    @Override
    public SpecValue<Boolean> instantiate() {
        return new UntradeableFlag();
    }
}
