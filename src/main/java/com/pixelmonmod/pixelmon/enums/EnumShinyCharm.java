/*
 * Three shiny charm states parsed from text; only Active counts as active.
 */
package com.pixelmonmod.pixelmon.enums;

@Deprecated
public enum EnumShinyCharm{

    Disabled,
    None,
	Active;

    public static EnumShinyCharm getFromString(String s)
    {
        for (EnumShinyCharm item : EnumShinyCharm.values())
        {
            if (item.toString().equalsIgnoreCase(s))
                return item;
        }
        // Unmatched or null input falls back to Disabled, not None.
        return Disabled;
    }
    public boolean isActive() {
    	return this != EnumShinyCharm.Disabled && this != EnumShinyCharm.None;
	}
}
