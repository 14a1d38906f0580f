package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Tracks the stat boosts a Pokemon has copied for a specific target. */
public class CopiedTargetedBoosts extends CopiedBoosts
{
    private PixelmonWrapper target;

    public CopiedTargetedBoosts(PixelmonWrapper pw) {
        super(StatusType.StoredBoostsTargeted);
        this.target = pw;
    }

    /**
     * Compares by reference, so only the exact wrapper passed to the constructor matches.
     */
    public boolean targets(PixelmonWrapper pw) { return this.target == pw; }
}
