/*
 * Evolution animation stages, each with a tick count; stages declared without one (Choice, End,
 * None) keep ticks at 0.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

public enum EvolutionStage {
    PreChoice(40), Choice, PreAnimation(140), PostAnimation(60), End, None;

    public int ticks;

    EvolutionStage(int ticks) {
        this.ticks = ticks;
    }

    EvolutionStage() {
    }
}
