package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A status on the whole field (weather, terrain, rooms, Gravity...). Global statuses live in
 * {@code bc.globalStatusController}: add with {@code addGlobalStatus}, read with
 * {@code getGlobalStatus(StatusType)}, {@code getWeather()}, {@code getTerrain()}. The hooks of
 * {@link StatusBase} are called for every Pokémon on the field as if each one had the status.
 */
public abstract class GlobalStatusBase extends StatusBase {

    public GlobalStatusBase(StatusType type) {
        super(type);
    }

    /** At the end of every turn, once for the field (after the Pokémon's own statuses). */
    public void applyRepeatedEffect(GlobalStatusController global) {
    }

    /** A Pokémon entered the field while this status is there. */
    public void applySwitchInEffect(PixelmonWrapper pw) {
    }

    /** The status was removed from the field. */
    public void onRemove(GlobalStatusController global) {
    }

    @Override
    public StatusBase copy() {
        // Returns the same instance, since a global status is field state that every Pokémon
        // shares. A "copy" and the original are one object.
        return this;
    }
}
