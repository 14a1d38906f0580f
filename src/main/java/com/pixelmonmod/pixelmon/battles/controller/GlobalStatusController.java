/*
 * Keeps the battle's field-wide statuses in one list. addGlobalStatus holds that list to one
 * Weather and one Terrain by dropping the current one before adding, and it skips any other status
 * whose type is already present. Each addition goes through onAdded and each removal through
 * removeGlobalStatus(status). Both stamp or log the change on the battle, send a field update for
 * weather or terrain, and call the ability and usable held item of every living active Pokémon.
 * getWeather applies the Cloud Nine and Air Lock check on top of the stored weather, while
 * getWeatherIgnoreAbility reads the list as it is.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.GlobalStatusAddAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.GlobalStatusRemoveAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The statuses of the whole field: at most one weather, at most one terrain, and others (rooms,
 * Gravity...). Adding a weather or terrain replaces the old one and tells every Pokémon on the field.
 */
public class GlobalStatusController {

    public final BattleController bc;
    /**
     * getGlobalStatuses returns this list itself, so anything added or removed through it bypasses
     * the logging, packets and ability or item hooks below.
     */
    private final List<GlobalStatusBase> globalStatuses = new ArrayList<>();

    public GlobalStatusController(BattleController bc) {
        this.bc = bc;
    }

    public List<GlobalStatusBase> getGlobalStatuses() {
        return this.globalStatuses;
    }

    public int getGlobalStatusSize() {
        return this.globalStatuses.size();
    }

    /**
     * The index follows the order of addition; a replaced weather or terrain is removed and its
     * successor appended, so it moves to the end.
     */
    public GlobalStatusBase getGlobalStatus(int index) {
        return this.globalStatuses.get(index);
    }

    @Nullable
    public GlobalStatusBase getGlobalStatus(StatusType type) {
        // Types are compared with ==, and the first match in list order is returned.
        for (GlobalStatusBase status : this.globalStatuses) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }

    public boolean hasStatus(StatusType type) {
        return this.getGlobalStatus(type) != null;
    }

    /** The weather in effect (null while Cloud Nine or Air Lock is on the field). */
    @Nullable
    public Weather getWeather() {
        Weather weather = this.getWeatherIgnoreAbility();
        // Extreme weather returns here, before the ability scan, so Cloud Nine or Air Lock
        // suppresses only non-extreme weather: with an Air Lock user on the field, an extreme
        // weather is returned and an ordinary one gives null.
        if (weather == null || weather.extreme) {
            return weather;
        }
        // Only living active Pokémon count, so a fainted Cloud Nine or Air Lock holder no longer
        // suppresses the weather.
        for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
            if (pw.isAlive() && (pw.getBattleAbility().isAbility(AbilityRegistry.CLOUD_NINE) || pw.getBattleAbility().isAbility(AbilityRegistry.AIR_LOCK))) {
                return null;
            }
        }
        return weather;
    }

    /** The weather on the field even while an ability suppresses it. */
    @Nullable
    public Weather getWeatherIgnoreAbility() {
        for (GlobalStatusBase status : this.globalStatuses) {
            if (status instanceof Weather weather) {
                return weather;
            }
        }
        return null;
    }

    @Nullable
    public Terrain getTerrain() {
        for (GlobalStatusBase status : this.globalStatuses) {
            if (status instanceof Terrain terrain) {
                return terrain;
            }
        }
        return null;
    }

    /** Adds a status to the field on behalf of user (an ability's or move's user). */
    public void addGlobalStatus(PixelmonWrapper user, GlobalStatusBase status) {
        this.addGlobalStatus(status);
    }

    /** Adds a status to the field (a weather or terrain replaces the current one). */
    public void addGlobalStatus(GlobalStatusBase status) {
        // The old weather is taken straight off the list, not through removeGlobalStatus, so its
        // onRemove, the removal log entry and the null weather notifications never run; listeners
        // only hear of the new weather.
        if (status instanceof Weather weather) {
            Weather old = this.getWeatherIgnoreAbility();
            if (old != null) {
                this.globalStatuses.remove(old);
            }
            this.globalStatuses.add(status);
            // onAdded runs first, so the add is logged and onGlobalStatusAdded fires before any
            // onWeatherChange or onWeatherSwitch call.
            this.onAdded(status);
            for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
                if (pw.isAlive()) {
                    pw.getBattleAbility().onWeatherChange(pw, weather);
                    pw.getUsableHeldItem().onWeatherSwitch(this.bc, pw, weather);
                }
            }
            // Returning here skips the duplicate-type check, so re-adding a weather of the current
            // type still replaces it, stamps the new turn and notifies again.
            return;
        }
        // Terrain follows the same replace, onAdded, then notify order as weather.
        if (status instanceof Terrain terrain) {
            Terrain old = this.getTerrain();
            if (old != null) {
                this.globalStatuses.remove(old);
            }
            this.globalStatuses.add(status);
            this.onAdded(status);
            for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
                if (pw.isAlive()) {
                    pw.getBattleAbility().onTerrainChange(pw, terrain);
                    pw.getUsableHeldItem().onTerrainSwitch(this.bc, pw, terrain);
                }
            }
            return;
        }
        // A status of a type already present is dropped silently, and the existing one keeps its
        // battleTurnGained.
        if (this.hasStatus(status.type)) {
            return;
        }
        this.globalStatuses.add(status);
        this.onAdded(status);
    }

    private void onAdded(GlobalStatusBase status) {
        status.battleTurnGained = this.bc.battleTurn;
        if (status instanceof Weather || status instanceof Terrain) {
            BattlePackets.onFieldChanged(this.bc);
        }
        this.bc.battleLog.addAction(new GlobalStatusAddAction(this.bc.battleTurn, null, status));
        for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
            if (pw.isAlive()) {
                pw.getBattleAbility().onGlobalStatusAdded(pw, status);
                pw.getUsableHeldItem().onGlobalStatusAdded(pw, status);
            }
        }
    }

    public void removeGlobalStatus(GlobalStatusBase status) {
        // When the status is not on the list, the method returns without calling onRemove, logging
        // or notifying.
        if (!this.globalStatuses.remove(status)) {
            return;
        }
        // onRemove runs after the status has left the list.
        status.onRemove(this);
        this.bc.battleLog.addAction(new GlobalStatusRemoveAction(this.bc.battleTurn, status));
        if (status instanceof Weather || status instanceof Terrain) {
            BattlePackets.onFieldChanged(this.bc);
        }
        // Weather and terrain listeners are passed null to signal that nothing has replaced the
        // removed status.
        if (status instanceof Weather) {
            for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
                if (pw.isAlive()) {
                    pw.getBattleAbility().onWeatherChange(pw, null);
                    pw.getUsableHeldItem().onWeatherSwitch(this.bc, pw, null);
                }
            }
        } else if (status instanceof Terrain) {
            for (PixelmonWrapper pw : this.bc.getActivePokemon()) {
                if (pw.isAlive()) {
                    pw.getBattleAbility().onTerrainChange(pw, null);
                    pw.getUsableHeldItem().onTerrainSwitch(this.bc, pw, null);
                }
            }
        }
    }

    /**
     * Returns false when no status of the type is present, and true after removing the first
     * match.
     */
    public boolean removeGlobalStatus(StatusType type) {
        GlobalStatusBase status = this.getGlobalStatus(type);
        if (status == null) {
            return false;
        }
        this.removeGlobalStatus(status);
        return true;
    }

    /** Removes the weather (Air Lock does not count). */
    public void removeWeather() {
        Weather weather = this.getWeatherIgnoreAbility();
        if (weather != null) {
            this.removeGlobalStatus(weather);
        }
    }

    public void removeTerrain() {
        Terrain terrain = this.getTerrain();
        if (terrain != null) {
            this.removeGlobalStatus(terrain);
        }
    }
}
