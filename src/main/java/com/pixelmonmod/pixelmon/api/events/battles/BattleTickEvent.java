/*
 * Fired around each battle tick and carries only the controller. Pre and Post add nothing, and
 * neither can be cancelled.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

/**
 * Fires before and after each battle tick.
 */
public class BattleTickEvent extends BattleEvent {

    /**
     * Being protected, this constructor cannot be called from outside the package, so those
     * callers must build Pre or Post.
     */
    protected BattleTickEvent(BattleController battleController) {
        super(battleController);
    }

    public static class Pre extends BattleTickEvent {

        public Pre(BattleController battleController) {
            super(battleController);
        }
    }

    public static class Post extends BattleTickEvent {

        public Post(BattleController battleController) {
            super(battleController);
        }
    }
}
