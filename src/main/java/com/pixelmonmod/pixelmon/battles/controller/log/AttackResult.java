package com.pixelmonmod.pixelmon.battles.controller.log;

/**
 * The outcome of one use of a move on one target. proceed is only returned by effect hooks to
 * mean "carry on with the normal steps".
 */
public enum AttackResult {
    proceed,
    hit,
    killed,
    succeeded,
    missed,
    failed,
    charging,
    notarget,
    ignore,
    unable;

    /** The move did what it was meant to on the target. */
    public boolean isSuccess() {
        return this == hit || this == killed || this == succeeded;
    }

    public boolean isSuccessOrProceed() {
        return this.isSuccess() || this == proceed;
    }

    public boolean isFailure() {
        return this == missed || this == failed || this == notarget || this == unable;
    }
}
