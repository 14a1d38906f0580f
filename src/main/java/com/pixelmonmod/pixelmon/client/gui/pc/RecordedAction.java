/*
 * Holds one undoable PC change: the storage positions before and after it, and the two callbacks
 * that reverse or replay it. undo and redo each pass both lists, before first, to their callback
 * and return its result.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import java.util.List;
import java.util.function.BiFunction;

public class RecordedAction {
    private final List<StoragePosition> positionsBefore;
    private final List<StoragePosition> positionsAfter;

    /**
     * These callbacks are public and not final, so a caller can replace them after construction.
     */
    public BiFunction<List<StoragePosition>, List<StoragePosition>, Boolean> undoFn;
    public BiFunction<List<StoragePosition>, List<StoragePosition>, Boolean> redoFn;

    public RecordedAction(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter,
                          BiFunction<List<StoragePosition>, List<StoragePosition>, Boolean> undoFn,
                          BiFunction<List<StoragePosition>, List<StoragePosition>, Boolean> redoFn) {
        this.positionsBefore = positionsBefore;
        this.positionsAfter = positionsAfter;
        this.undoFn = undoFn;
        this.redoFn = redoFn;
    }

    public boolean undo() {
        return undoFn.apply(positionsBefore, positionsAfter);
    }

    public boolean redo() {
        return redoFn.apply(positionsBefore, positionsAfter);
    }
}
