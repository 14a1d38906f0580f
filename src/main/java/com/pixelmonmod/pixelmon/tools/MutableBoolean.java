package com.pixelmonmod.pixelmon.tools;

/**
 * A boolean that a called method can change for its caller.
 */
public class MutableBoolean {

    /**
     * Lets a lambda report a flag back to its caller, since captured locals must be effectively
     * final.
     */
    private boolean value;

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    public boolean isTrue() {
        return this.value;
    }

    public boolean isFalse() {
        return !this.value;
    }

    public void setTrue() {
        this.value = true;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
