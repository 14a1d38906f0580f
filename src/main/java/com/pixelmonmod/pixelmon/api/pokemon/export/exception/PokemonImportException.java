/*
 * Checked exception for a failed Pokémon import, holding the full input text, the reason, which
 * also becomes the exception message, and the failing value as text.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export.exception;

public class PokemonImportException extends Exception {

    private final String entireText;
    private final String reason;
    private final String failedValue;

    public PokemonImportException(String entireText, String reason, Object failedValue) {
        super(reason);

        this.entireText = entireText;
        this.reason = reason;
        // String.valueOf turns a null value into the text "null" instead of throwing, so
        // getFailedValue never returns null.
        this.failedValue = String.valueOf(failedValue);
    }

    public String getEntireText() {
        return this.entireText;
    }

    public String getReason() {
        return this.reason;
    }

    public String getFailedValue() {
        return this.failedValue;
    }
}
