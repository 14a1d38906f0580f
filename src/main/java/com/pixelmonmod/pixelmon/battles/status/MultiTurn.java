package com.pixelmonmod.pixelmon.battles.status;

/**
 * The holder is locked into a rampaging move (Thrash, Outrage, Petal Dance, Uproar...) for
 * numTurns more uses; the engine repeats the move while this status is there.
 */
public class MultiTurn extends StatusBase {

    /**
     * Remaining forced uses. This class never changes it after construction.
     */
    public int numTurns;

    public MultiTurn() {
        this(1);
    }

    public MultiTurn(int numTurns) {
        super(StatusType.MultiTurn);
        this.numTurns = numTurns;
    }
}
