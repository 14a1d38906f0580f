/*
 * Base for statuses that suppress one type on a Pokémon for a set number of turns. The constructor
 * applies the suppression at once. Each repeated tick counts down and, at zero, removes the status
 * and undoes the suppression.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class SuppressType extends StatusBase {
    protected transient int turnsLeft;

    public SuppressType(StatusType type, PixelmonWrapper pw) {
        this(type, pw, 1);
    }

    public SuppressType(StatusType type, PixelmonWrapper pw, int turns) {
        super(type);
        this.turnsLeft = turns;
        // This runs inside the superclass constructor, before subclass fields are initialized, so
        // overrides must not rely on them.
        Element suppress = this.suppressedElement();
        if (suppress != null) {
            pw.suppressType(suppress);
        }
    }

    protected abstract Element suppressedElement();

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        --this.turnsLeft;
        Element suppressed = this.suppressedElement();
        // With the default of 1 turn, the first tick reaches 0 and ends it. With a null element,
        // the status is never removed here.
        if (this.turnsLeft <= 0 && suppressed != null) {
            pw.removeStatus(this);
            pw.undoSuppressedType(suppressed);
        }
    }
}
