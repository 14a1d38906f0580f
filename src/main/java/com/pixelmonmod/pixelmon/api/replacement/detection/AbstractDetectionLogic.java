package com.pixelmonmod.pixelmon.api.replacement.detection;

import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogic;

/**
 * Base for detection logics: holds the id the logic is registered and referenced by.
 */
public abstract class AbstractDetectionLogic implements SpawnDetectionLogic {
    /**
     * Fixed at construction, so getId always returns this value.
     */
    protected final String id;

    protected AbstractDetectionLogic(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
