package com.pixelmonmod.pixelmon.structure.generation;

/**
 * Inheriting classes should have AT LEAST one constructor with the signature (String[]).
 * However, specifying any other constructor parameters are acceptable.
 */
public abstract class AbstractStructureModifier
{
    /**
     * SpecialParameters.createModifierFrom looks up this exact public (String[]) constructor by
     * reflection.
     */
    public AbstractStructureModifier(String[] paramString)
    {
    }
}
