/*
 * Two gender forms where MALE is the default, and each form's suffix and translation key are built
 * from its lowercase constant name.
 */
package com.pixelmonmod.pixelmon.enums.forms;

public enum EnumGenderForm implements IEnumForm
{
    MALE,
    FEMALE;

    @Override
    public String getFormSuffix()
    {
        return "-" + name().toLowerCase();
    }

    @Override
    public byte getForm()
    {
        // The index follows declaration order, so MALE is 0 and FEMALE is 1.
        return (byte) ordinal();
    }

    @Override
    public boolean isDefaultForm()
    {
        return this == MALE;
    }

    @Override
    public String getUnlocalizedName()
    {
        return "pixelmon.gender.form." + name().toLowerCase();
    }
}
