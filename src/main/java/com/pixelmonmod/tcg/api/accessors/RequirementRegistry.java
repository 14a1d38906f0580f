package com.pixelmonmod.tcg.api.accessors;

/**
 * Where the card game registers its card requirements for card specifications, once, during
 * common setup.
 */
public class RequirementRegistry {

    /**
     * The card game defines no card requirements of its own yet, so none are registered.
     */
    public static void init() {
    }
}
