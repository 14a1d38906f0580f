package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

/** Works out the kind of ground the battle is on (Nature Power, Camouflage, Secret Power, Burmy's cloak). */
public class TerrainExamine extends SpecialAttackBase {

    /**
     * Default means no special ground, and getElement maps it to Normal.
     */
    public enum TerrainType {
        Default, Grass, Water, Misty, Sand, SnowIce, Cave, Electric, Psychic, Volcano, UltraSpace
    }

    /** The ground of pw's battle: the battle terrain first (Electric, Grassy, Misty, Psychic), otherwise the default ground. */
    public static TerrainType getTerrain(PixelmonWrapper pw) {
        // A wrapper with no battle controller gets Default.
        if (pw.bc != null) {
            Terrain terrain = pw.bc.globalStatusController.getTerrain();
            // Only these four terrains are read; Water, Sand, SnowIce, Cave, Volcano and
            // UltraSpace are never returned here.
            if (terrain instanceof ElectricTerrain) {
                return TerrainType.Electric;
            } else if (terrain instanceof GrassyTerrain) {
                return TerrainType.Grass;
            } else if (terrain instanceof MistyTerrain) {
                return TerrainType.Misty;
            } else if (terrain instanceof PsychicTerrain) {
                return TerrainType.Psychic;
            }
        }
        return TerrainType.Default;
    }

    /** The type Camouflage gives on the ground. */
    public static Element getElement(TerrainType terrain) {
        // Default, and any value not listed, gives Normal; UltraSpace shares Psychic with the
        // Psychic ground.
        return switch (terrain) {
            case Grass -> Element.GRASS;
            case Water -> Element.WATER;
            case Misty -> Element.FAIRY;
            case Sand -> Element.GROUND;
            case SnowIce -> Element.ICE;
            case Cave -> Element.ROCK;
            case Electric -> Element.ELECTRIC;
            case Psychic, UltraSpace -> Element.PSYCHIC;
            case Volcano -> Element.FIRE;
            default -> Element.NORMAL;
        };
    }
}
