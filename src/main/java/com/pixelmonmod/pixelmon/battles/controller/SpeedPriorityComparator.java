/*
 * Orders moves. A Pokémon that has already moved sorts first. When neither side has a
 * MoveOrderModifier status, higher move priority wins and equal priority falls back to
 * SpeedComparator; otherwise the modifier decides.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MoveOrderModifier;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class SpeedPriorityComparator extends SpeedComparator {
    protected boolean doesGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        if (p.hasMoved() != foe.hasMoved()) {
            return p.hasMoved();
        } else if (!p.hasStatus(new StatusType[]{StatusType.MoveOrderModifier}) && !foe.hasStatus(new StatusType[]{StatusType.MoveOrderModifier})) {
            if (p.priority != foe.priority) {
                return p.priority > foe.priority;
            } else {
                return super.doesGoFirst(p, foe);
            }
        } else {
            return this.doesModifiedOrderGoFirst(p, foe);
        }
    }

    protected boolean doesModifiedOrderGoFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        // p's own modifier takes precedence. If only the foe has one, p goes first exactly when
        // that modifier's movesFirst is false. The final fallback covers a status that is not a
        // MoveOrderModifier instance.
        if (p.getStatus(new StatusType[]{StatusType.MoveOrderModifier}) instanceof MoveOrderModifier pMod) {
            return pMod.participantMovesFirst(p, foe);
        } else {
            if (foe.getStatus(new StatusType[]{StatusType.MoveOrderModifier}) instanceof MoveOrderModifier foeMod) {
                return !foeMod.movesFirst;
            } else {
                return super.doesGoFirst(p, foe);
            }
        }
    }
}
