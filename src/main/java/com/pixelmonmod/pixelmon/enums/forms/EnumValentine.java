/*
 * Enum of two forms, each mapped to a byte form id from its ordinal, a name suffix and a
 * translation key, with UNLOVED as the default.
 */
package com.pixelmonmod.pixelmon.enums.forms;

public enum EnumValentine implements IEnumForm {
    UNLOVED, LOVED;

    @Override
    public String getFormSuffix() {
        // UNLOVED gives an empty suffix and LOVED gives "-loved".
        return this == UNLOVED ? "" :"-" + this.name().toLowerCase();
    }

    @Override
    public byte getForm() {
        return (byte) ordinal();
    }

    @Override
    public boolean isDefaultForm() {
        return this == UNLOVED;
    }

    @Override
    public String getUnlocalizedName() {
        return "pixelmon.valentine.form." + this.name().toLowerCase();
    }
}
