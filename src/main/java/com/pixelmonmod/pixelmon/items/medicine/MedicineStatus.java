/*
 * Removes the listed status types from a Pokémon that is not fainted. In battle, the wrapper
 * removes any of the listed types it holds; on every link, the lasting primary status is also
 * cleared when its type is listed. A status update is sent only when something was cured, and that
 * result is returned.
 */
package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.WrapperLink;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.items.IMedicine;

/**
 * Cures the listed statuses: the lasting one out of battle, and in battle also the volatile ones
 * (confusion, infatuation).
 */
public class MedicineStatus implements IMedicine {

    private final StatusType[] statuses;

    public MedicineStatus(StatusType... statuses) {
        this.statuses = statuses;
    }

    public StatusType[] getStatuses() {
        return this.statuses;
    }

    /**
     * A linear scan of the listed types; an empty list cures nothing.
     */
    public boolean cures(StatusType type) {
        for (StatusType status : this.statuses) {
            if (status == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean useMedicine(PokemonLink target) {
        if (target.isFainted()) {
            return false;
        }
        boolean cured = false;
        // Only a WrapperLink reaches the battle wrapper, so out of battle this step is skipped and
        // cured stays false.
        if (target instanceof WrapperLink wrapperLink) {
            cured = wrapperLink.getWrapper().removeStatus(this.statuses);
        }
        StatusPersist primary = target.getPrimaryStatus();
        // The primary status is cleared only if its type is one this medicine lists.
        if (primary != null && this.cures(primary.type)) {
            // The |= keeps a cure already made by the battle step.
            cured |= target.removeStatuses();
        }
        if (cured) {
            target.update(EnumUpdateType.Status);
        }
        return cured;
    }
}
