/*
 * Lists berry kinds by exact, case-sensitive constant name and checks whether a string matches
 * one.
 */
package com.pixelmonmod.pixelmon.enums;

public enum EnumBerries {
	Berry,
	PomegBerry,
	KelpsyBerry,
	QualotBerry,
	HondewBerry,
	GrepaBerry,
	TamatoBerry,
	LeppaBerry,
	OranBerry,
	RawstBerry,
	liechiBerry,
	ganlonBerry,
	salacBerry,
	petayaBerry,
	apicotBerry,
	lansatBerry,
	starfBerry;

	public static boolean hasBerry(String name) {
		try {
			return EnumBerries.valueOf(name) != null;
		} catch (Exception e) {
			return false;
		}
	}
}
