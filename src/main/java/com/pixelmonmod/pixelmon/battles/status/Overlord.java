package com.pixelmonmod.pixelmon.battles.status;

/** Stores how many of this Pokemon's teammates have fallen. */
public class Overlord extends StatusBase
{
    /**
     * Public and mutable. The starting value comes from the constructor's count.
     */
    public int fallen;

    public Overlord(int count) {
        super(StatusType.Overlord);
        this.fallen = count;
    }
}
