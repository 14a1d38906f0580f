/*
 * A checked exception that carries a failure type, a separate reason string and the offending
 * Pokémon wrapper. The type also becomes the message. All three values are fixed at construction
 * and are only read back through getters.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BattleException extends Exception
{
    private final String type;
    private final String reason;
    private final PixelmonWrapper offendingMon;

    public BattleException(String failureType, String failureReason, PixelmonWrapper pw)
    {
        super(failureType);
        type = failureType;
        reason = failureReason;
        offendingMon = pw;
    }

    public String getType()
    {
        return type;
    }

    public String getReason()
    {
        return reason;
    }

    public PixelmonWrapper getOffendingPokemon()
    {
        return offendingMon;
    }
}
