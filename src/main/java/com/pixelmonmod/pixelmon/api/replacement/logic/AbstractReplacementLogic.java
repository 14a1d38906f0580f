package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogic;

/**
 * Base for replacement logics: holds the id the logic is registered and referenced by.
 */
public abstract class AbstractReplacementLogic implements SpawnReplacementLogic {
    /**
     * Fixed at construction, so getId always returns this value.
     */
    protected final String id;

    protected AbstractReplacementLogic(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
