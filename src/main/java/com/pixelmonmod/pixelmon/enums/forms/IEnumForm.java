package com.pixelmonmod.pixelmon.enums.forms;

/**
 * A form of a species in the old form enums.
 */
public interface IEnumForm {

    String getFormSuffix();

    /**
     * The form is a byte, so its value stays within -128 to 127.
     */
    byte getForm();

    boolean isDefaultForm();

    String getUnlocalizedName();
}
