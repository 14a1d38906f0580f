/*
 * Status that raises the holder's critical-hit stage by numBoosts, which is two by default.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Pumped extends StatusBase {

    /**
     * Being transient, the count is skipped by Java serialization.
     */
    protected transient int numBoosts = 1;

    public Pumped(int numBoosts) {
        super(StatusType.Pumped);
        this.numBoosts = numBoosts;
    }

    public Pumped() {
        this(2);
    }

    public int getNumBoosts() {
        return this.numBoosts;
    }

    @Override
    public int adjustCritStage(PixelmonWrapper pw) {
        return this.getNumBoosts();
    }

    @Override
    public StatusBase copy() {
        // new Pumped() starts at two, so the count is overwritten to carry a custom value.
        Pumped copy = new Pumped();
        copy.numBoosts = this.numBoosts;
        return copy;
    }
}
