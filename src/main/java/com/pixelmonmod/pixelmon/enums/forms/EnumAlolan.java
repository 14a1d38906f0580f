/*
 * Two-valued form enum: each constant's lowercased name builds its suffix and translation key, and
 * its declaration order gives its form byte.
 */
package com.pixelmonmod.pixelmon.enums.forms;

public enum EnumAlolan implements IEnumForm
{
    NORMAL, 
    ALOLAN;
    
    @Override
    public String getFormSuffix() {
        return "-" + this.name().toLowerCase();
    }
    
    @Override
    public byte getForm() {
        // NORMAL is 0 and ALOLAN is 1, so reordering changes every returned byte.
        return (byte)this.ordinal();
    }
    
    @Override
    public boolean isDefaultForm() {
        return this == EnumAlolan.NORMAL;
    }
    
    @Override
    public String getUnlocalizedName() {
        return "pixelmon.alolan.form." + this.name().toLowerCase();
    }
}
