package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Base of the terrains (Electric, Grassy, Misty, Psychic). Only one terrain is on the field; a new
 * one replaces the old. It lasts 5 turns (8 with a Terrain Extender) and only affects grounded
 * Pokémon ({@link #affectsPokemon}). Read it with {@code bc.globalStatusController.getTerrain()}.
 */
public abstract class Terrain extends GlobalStatusBase {

    /**
     * Counts down once per end-of-turn call, and the terrain is removed when it reaches 0. A value
     * of 0 or below is never counted down, so such a terrain stays until another replaces it.
     */
    public int turnsToGo;
    public transient String langStart;
    public transient String langEnd;

    public Terrain(StatusType type, int turnsToGo, String langStart, String langEnd) {
        super(type);
        this.turnsToGo = turnsToGo;
        this.langStart = langStart;
        this.langEnd = langEnd;
    }

    /** A new instance of this terrain lasting the given number of turns. */
    public abstract Terrain getNewInstance(int turns);

    /** Whether the terrain acts on the Pokémon (it must be on the ground). */
    public boolean affectsPokemon(PixelmonWrapper pw) {
        return pw.isGrounded();
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // a Max Move has hit already: the same field effect up leaves it as it is
        if (!this.setTerrain(user) && (user.attack == null || !user.attack.isMax)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }

    /** Puts a new instance of this terrain on the field for user; false if the same terrain is already there. */
    public boolean setTerrain(PixelmonWrapper user) {
        BattleController bc = user.bc;
        Terrain current = bc.globalStatusController.getTerrain();
        // Only the same terrain type makes this fail. A different terrain already on the field
        // does not block the new one.
        if (current != null && current.type == this.type) {
            return false;
        }
        // 8 turns with a usable Terrain Extender held by the user, 5 otherwise. With 5, the
        // terrain is removed on the fifth end-of-turn countdown.
        int turns = user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender ? 8 : 5;
        Terrain terrain = this.getNewInstance(turns);
        // A null or empty start key sends no message, but the terrain is still added.
        if (terrain.langStart != null && !terrain.langStart.isEmpty()) {
            bc.sendToAll(terrain.langStart, user.getNickname());
        }
        bc.globalStatusController.addGlobalStatus(terrain);
        return true;
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Only positive counts tick down, so the end message is sent exactly once, on the call
        // that reaches 0.
        if (this.turnsToGo > 0) {
            this.turnsToGo--;
            if (this.turnsToGo == 0) {
                global.removeGlobalStatus(this);
                if (this.langEnd != null && !this.langEnd.isEmpty()) {
                    global.bc.sendToAll(this.langEnd);
                }
            }
        }
    }

    @Override
    public StatusBase copy() {
        // The copy keeps the remaining turns, not a fresh duration.
        return this.getNewInstance(this.turnsToGo);
    }
}
