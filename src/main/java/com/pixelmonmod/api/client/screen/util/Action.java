package com.pixelmonmod.api.client.screen.util;

/**
 * Two independent flags: whether processing continues, and whether a signal is raised.
 */
public enum Action {

    CONTINUE(true, false),
    CONTINUE_WITH_SIGNAL(true, true),
    TERMINATE(false, false),
    TERMINATE_WITH_SIGNAL(false, true);

    private final boolean continueFlag;
    private final boolean signalFlag;

    Action(boolean continueFlag, boolean signalFlag) {
        this.continueFlag = continueFlag;
        this.signalFlag = signalFlag;
    }

    /**
     * Should terminate if false. this is equivalent to inverting this.shouldTerminate()
     * IGNORES SIGNAL STATE!!!!
     * @return should continue
     */
    public boolean shouldContinue() {
        return shouldContinue(false);
    }

    /**
     * Should terminate if false. this is equivalent to inverting this.shouldTerminate(...)
     * @param stateDependent check signal state
     * @return should continue
     */
    public boolean shouldContinue(boolean stateDependent) {
        // With stateDependent true, it continues only if both flags are set; for example CONTINUE
        // gives false, but CONTINUE_WITH_SIGNAL gives true.
        return continueFlag && (!stateDependent || signalFlag);
    }

    /**
     * Should terminate if true. this is equivalent to inverting this.shouldContinue()
     * IGNORES SIGNAL STATE!!!!
     * @return should terminate
     */
    public boolean shouldTerminate() {
        return shouldTerminate(false);
    }

    /**
     * Should terminate if true. this is equivalent to inverting this.shouldContinue(...)
     * @param stateDependent check signal state
     * @return should terminate
     */
    public boolean shouldTerminate(boolean stateDependent) {
        return !shouldContinue(stateDependent);
    }

    public boolean hasSignal() {
        return signalFlag;
    }

    /**
     * The with/without methods toggle one flag and keep the other, returning one of the four
     * constants.
     */
    public Action withSignal() {
        return continueFlag ? CONTINUE_WITH_SIGNAL : TERMINATE_WITH_SIGNAL;
    }

    public Action withoutSignal() {
        return continueFlag ? CONTINUE : TERMINATE;
    }

    public Action withContinue() {
        return signalFlag ? CONTINUE_WITH_SIGNAL : CONTINUE;
    }

    public Action withTerminate() {
        return signalFlag ? TERMINATE_WITH_SIGNAL : TERMINATE;
    }
}
