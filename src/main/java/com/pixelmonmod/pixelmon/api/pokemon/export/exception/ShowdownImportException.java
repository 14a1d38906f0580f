/*
 * Narrows the import exception to Showdown text by also recording which field failed and a
 * separate value string, beside the generic failed value that the parent already keeps.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export.exception;

public class ShowdownImportException extends PokemonImportException {

    private final ShowdownFieldType field;
    private final String value;

    public ShowdownImportException(String entireText, String reason, Object failedValue, ShowdownFieldType field, String value) {
        super(entireText, reason, failedValue);
        this.field = field;
        this.value = value;
    }

    public ShowdownFieldType getField() {
        return this.field;
    }

    public String getValue() {
        return this.value;
    }
}
