package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.Optional;

/**
 * Remembers the form and palette read last while a species file is read, so the next form or
 * palette in the file only needs the keys that differ from it.
 */
public class DataCopier {

    /**
     * This state is static and shared, so species files must be read one at a time. Readers reset
     * it between species so no form inherits from another file.
     */
    private static Stats form = null;
    private static PaletteProperties palette = null;

    public static Optional<Stats> getForm() {
        return Optional.ofNullable(form);
    }

    public static void setForm(Stats stats) {
        form = stats;
    }

    public static Optional<PaletteProperties> getPalette() {
        return Optional.ofNullable(palette);
    }

    public static void setPalette(PaletteProperties properties) {
        palette = properties;
    }

    public static void resetAll() {
        form = null;
        palette = null;
    }
}
