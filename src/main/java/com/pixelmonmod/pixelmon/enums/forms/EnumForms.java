/*
 * Defines the generic forms, each with a byte form number and a suffix; NoForm is the only
 * default, non-temporary form and gives empty suffixes.
 */
package com.pixelmonmod.pixelmon.enums.forms;

public enum EnumForms implements IEnumForm{
	
	NoForm(-1, ""),
	Mega(1, "mega"),
	MegaX(1, "mega-x"),
	MegaY(2, "mega-y");
	
	private final byte form;
	private final String suffix;
	
	private EnumForms(int form, String suffix){
		this.form = (byte) form;
		this.suffix = suffix;
	}
	
	/**
	 * Other forms get a dash before their suffix, so MegaX gives "-mega-x".
	 */
	public String getSpriteSuffix() {
		return this == NoForm ? "" : "-" + this.suffix;
	}
	
	public String getFormSuffix() {
		return this == NoForm ? "" : "-" + this.suffix;
	}
	
	public byte getForm(){
		return this.form;
	}
	
	public boolean isDefaultForm() {
		return this == NoForm;
	}
	
	public String getUnlocalizedName() {
		// Uses the constant name, not the suffix, so MegaX gives "pixelmon.form.megax".
		return "pixelmon.form." + this.name().toLowerCase();
	}
	
	public boolean isTemporary() {
		return this != NoForm;
	}
}
