package com.pixelmonmod.pixelmon.client.models.smd;

/**
 * Thrown when a Valve model file cannot be read.
 */
public class GabeNewellException extends RuntimeException {
    /**
     * Unchecked, so a bad file fails whoever asked for the model unless that caller catches it.
     */
    public GabeNewellException(String message) {
        super(message);
    }

    public GabeNewellException(String message, Throwable cause) {
        super(message, cause);
    }
}
