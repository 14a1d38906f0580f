/*
 * Field-wide status that counts down once per repeated-effect call. Applying it toggles: an
 * existing Trick Room is removed at once, otherwise a fresh 5-turn instance is added.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The slower Pokémon move first for 5 turns (the turn order is reversed by the speed comparison); using it again ends it. */
public class TrickRoom extends GlobalStatusBase {

    public int effectTurns;

    public TrickRoom() {
        this(5);
    }

    public TrickRoom(int effectTurns) {
        super(StatusType.TrickRoom);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController;
        if (global.hasStatus(this.type)) {
            // Removal is by type, so it ends whichever instance is on the field, however many
            // turns it had left.
            global.removeGlobalStatus(this.type);
            user.bc.sendToAll("pixelmon.status.trickroomend");
        } else {
            // A new object is added rather than this one, so the field owns its own counter.
            global.addGlobalStatus(new TrickRoom(5));
            user.bc.sendToAll("pixelmon.effect.trickroom", user.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Starting from 5, the fifth call reaches 0, removes it and announces the end.
        if (--this.effectTurns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.trickroomend");
        }
    }

    @Override
    public StatusBase copy() {
        return new TrickRoom(this.effectTurns);
    }
}
