/*
 * Holds one evolution record as public mutable fields: a mode from EnumInfoMode plus the stone,
 * rock, species name and two extra text parameters it may need.
 */
package com.pixelmonmod.pixelmon.database;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionRock;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

public class EvolutionInfo {
    public EnumInfoMode mode;
    public EnumEvolutionStone evolutionStone;
    public String extraParam;
    public String pokemonName;
    public String extraParam2;
    public EnumEvolutionRock evolutionRock;
}
