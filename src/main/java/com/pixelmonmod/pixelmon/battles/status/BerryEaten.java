package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

/** Nothing fancy, just keeps track of which berry is eaten and for how many turns. */
public class BerryEaten extends StatusBase
{
    private BerryItem berryEaten;
    private int duration;

    public BerryEaten() { super(StatusType.BerryEaten); }

    /**
     * Counts down once per repeated effect and keeps going below zero, so getCurrentBerry returns
     * the berry only on the exact turn the count reaches zero.
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) { this.duration--; }

    /** Add a new berry to be remembered as eaten. */
    public void addBerry(BerryItem berry, int dur) {
        this.berryEaten = berry;
        this.duration = dur;
    }

    /** Returns the eaten berry once the duration has reached zero, otherwise null. */
    public BerryItem getCurrentBerry() { return this.duration == 0 ? this.berryEaten : null; }
}
