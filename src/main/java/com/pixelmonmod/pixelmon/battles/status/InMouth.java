package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Applied when a Pokemon enters its partner Dondozo's mouth. */
public class InMouth extends StatusBase
{
    private final PixelmonWrapper outside;

    /**
     * The partner is fixed for the life of this status.
     */
    public InMouth(PixelmonWrapper dondozo) {
        super(StatusType.InMouth);
        this.outside = dondozo;
    }

    /** You can't switch Pokemon in Dondozo's mouth, don't be mean! */
    @Override
    public boolean stopsSwitching() { return true; }

    /** Not even Roar or Dragon Tail can get you outta Dondozo's mouth. */
    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper cause) { return true; }

    /** A Pokemon can't attack while they're in Dondozo's mouth. */
    @Override
    public boolean canAttackThisTurn(PixelmonWrapper pw, Attack a) { return false; }

    /** Dondozo protects whatever is inside it. */
    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pw, PixelmonWrapper attacker) { return true; }

    /** The Pokemon in Dondozo's mouth skips its turn. */
    @Override
    public boolean skipsTurn() { return true; }

    /**
     * Attacks blocked by this status are reported to the whole battle as a miss on the Pokemon
     * inside.
     */
    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) { user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname()); }

    /**
     * Matches by equals against the partner given at construction.
     */
    public boolean isPartnerDondozo(PixelmonWrapper pw) { return pw.equals(this.outside); }
}
