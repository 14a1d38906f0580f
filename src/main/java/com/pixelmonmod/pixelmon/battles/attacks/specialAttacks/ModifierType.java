/*
 * Lists the modifier kinds. getModifierType matches a name without regard to case, so "chance"
 * gives Chance, and it returns null when no kind matches.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

public enum ModifierType
{
    Chance, User, Repeat;

    public static ModifierType getModifierType(String string)
    {
        for (ModifierType t : ModifierType.values())
        {
            if (t.toString().equalsIgnoreCase(string))
            {
                return t;
            }
        }
        return null;
    }
}
