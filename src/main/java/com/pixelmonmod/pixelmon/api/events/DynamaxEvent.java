package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Fired when a Pokémon Dynamaxes in battle.
 */
public abstract class DynamaxEvent extends BattleEvent {

    public final PixelmonWrapper pw;

    protected DynamaxEvent(PixelmonWrapper pw) {
        // The battle is read from the Pokémon's own controller, so the event always names the
        // battle pw is in. A null pw throws here, before any field is set.
        super(pw.bc);
        this.pw = pw;
    }

    public PixelmonWrapper getPokemon() {
        return this.pw;
    }

    /**
     * Fired when the Pokémon grows; gigantamax is true when it takes its Gigantamax form.
     */
    public static class BattleEvolve extends DynamaxEvent {

        public final boolean gigantamax;

        public BattleEvolve(PixelmonWrapper pw, boolean gigantamax) {
            super(pw);
            this.gigantamax = gigantamax;
        }

        public boolean isGigantamax() {
            return this.gigantamax;
        }
    }
}
