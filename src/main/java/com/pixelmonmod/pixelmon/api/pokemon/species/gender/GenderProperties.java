package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Per-gender set of palettes. The array is kept as given, not copied, and getDefaultPalette needs
 * it to hold at least one entry when none is named "none".
 */
public class GenderProperties
{
    private final Gender gender;
    private final PaletteProperties[] palettes;

    public GenderProperties(Gender gender, PaletteProperties[] palettes)
    {
        this.gender = gender;
        this.palettes = palettes;
    }

    /**
     * Gets the gender
     *
     * @return gender
     */
    public Gender getGender()
    {
        return this.gender;
    }

    /**
     * Gets all the defined palettes
     *
     * @return palettes
     */
    public PaletteProperties[] getPalettes()
    {
        // Returns the internal array itself, so writes by a caller change this object.
        return this.palettes;
    }

    /**
     * Get a list of palettes using a predicate
     * @param predicate Predicate
     * @return Filtered list of palettes
     */
    public List<PaletteProperties> getPalettes(Predicate<PaletteProperties> predicate)
    {
        // Keeps array order. Returns an empty list when nothing matches, never null.
        List<PaletteProperties> palettes = Lists.newArrayList();
        for (PaletteProperties value : this.palettes)
        {
            if (predicate.test(value))
            {
                palettes.add(value);
            }
        }

        return palettes;
    }

    /**
     * Gets a palette by its name
     *
     * @param name palette name
     * @return Palette, or null if none matches
     */
    public PaletteProperties getPalette(String name)
    {
        for (PaletteProperties palette : this.palettes)
        {
            // Matching ignores case, and the first match in array order wins when names repeat.
            if (palette.getName().equalsIgnoreCase(name))
            {
                return palette;
            }
        }
        return null;
    }

    /**
     * Gets the default palette
     *
     * @return default palette
     */
    public PaletteProperties getDefaultPalette()
    {
        // A palette named "none" (any case) is the default. Otherwise the first array entry is
        // used, and an empty array throws here.
        PaletteProperties palette = this.getPalette("none");
        if (palette != null)
        {
            return palette;
        }
        return this.palettes[0];
    }

    /**
     * Checks if the palette matches the default palette
     *
     * @param palette palette
     * @return default
     */
    public boolean isDefaultPalette(PaletteProperties palette)
    {
        // Compares by PaletteProperties.equals, so a clone with equal fields also counts as the
        // default.
        return Objects.equals(this.getDefaultPalette(), palette);
    }

    /**
     * Gets a random palette
     * @return random palette
     */
    public PaletteProperties getRandomPalette()
    {
        List<PaletteProperties> palettes = Lists.newArrayList(this.palettes);
        // Palettes named exactly "online" (case-sensitive, unlike getPalette) are never picked at
        // random.
        palettes.removeIf(paletteProperties -> paletteProperties.getName().equals("online"));
        return RandomHelper.getRandomElementFromList(palettes);
    }
}
