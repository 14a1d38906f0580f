package com.pixelmonmod.pixelmon.api.pokemon;

/**
 * A spec value that is only present or absent, such as "untradeable".
 */
public abstract class SpecFlag extends SpecValue<Boolean> {

    protected SpecFlag(String key) {
        // Always true, since a flag's meaning lies only in whether it is present.
        super(key, true);
    }
}
