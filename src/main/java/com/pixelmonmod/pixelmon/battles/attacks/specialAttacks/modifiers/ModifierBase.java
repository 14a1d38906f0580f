package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

/**
 * A number attached to an effect, such as the chance of a secondary effect. The effective value
 * is value times multiplier; the multiplier is changed for one use (Serene Grace) and reset after.
 */
public abstract class ModifierBase {
    public ModifierType type;
    public float value;
    /**
     * The default of 1 leaves value unchanged until something scales it.
     */
    public float multiplier = 1;

    public ModifierBase(ModifierType type) {
        this.type = type;
    }
}
