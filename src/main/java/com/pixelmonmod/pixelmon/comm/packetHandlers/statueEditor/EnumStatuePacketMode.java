package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import javax.annotation.Nullable;

/**
 * Which setting of a statue or PokéDisplay a packet changes.
 */
public enum EnumStatuePacketMode {
    SetName,
    SET_SPECIES,
    SetForm,
    SetPalette,
    SetGender,
    SetSize,
    SetLabel,
    SetTextureType,
    SetAnimation,
    SetAnimationFrame,
    SetShouldAnimate,
    SetModelStanding,
    SetBoundingBoxMode,
    SetCanMove;

    /**
     * The new value a packet of this mode carries, from whichever of its fields the mode uses:
     * a Species for SetName (by name) and SET_SPECIES (by national dex number), a Boolean, an
     * Integer, a Double, or the String itself. Null when the species is unknown.
     */
    @Nullable
    public Object chooseValueForMode(String name, boolean data, int intData, double doubleData) {
        // Every mode not listed (SetForm, SetPalette, SetLabel, SetTextureType, SetAnimation,
        // SetBoundingBoxMode) returns the raw name string.
        switch (this) {
            case SetName:
                // An unknown species name gives null rather than an exception.
                return PixelmonSpecies.get(name).map(RegistryValue::getValueUnsafe).orElse(null);
            case SET_SPECIES:
                // A national dex number with no species also gives null.
                return PixelmonSpecies.fromDex(intData).orElse(null);
            case SetShouldAnimate:
            case SetModelStanding:
            case SetCanMove:
                return data;
            case SetAnimationFrame:
            case SetGender:
                return intData;
            case SetSize:
                return doubleData;
            default:
                return name;
        }
    }
}
