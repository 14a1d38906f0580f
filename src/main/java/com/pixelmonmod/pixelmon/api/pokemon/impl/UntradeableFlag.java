/*
 * Declares a boolean spec flag named "untradeable" that matches either the key "untradeable" or
 * "notrade"; instantiate returns a new flag of the same class.
 */
package com.pixelmonmod.pixelmon.api.pokemon.impl;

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
