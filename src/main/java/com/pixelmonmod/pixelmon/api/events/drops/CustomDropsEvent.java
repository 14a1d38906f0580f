package com.pixelmonmod.pixelmon.api.events.drops;

import com.pixelmonmod.pixelmon.api.enums.PositionTriState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player acts on a custom drops screen; the mnemonic names the screen.
 */
public abstract class CustomDropsEvent extends Event {

    /**
     * One event type serves every custom drops screen. Listeners must filter on the mnemonic to
     * act only on their own screen.
     */
    private final String mnemonic;
    private final ServerPlayer player;

    protected CustomDropsEvent(String mnemonic, ServerPlayer player) {
        this.mnemonic = mnemonic;
        this.player = player;
    }

    public String getMnemonic() {
        return this.mnemonic;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * The player clicked the drop at the index.
     */
    public static class ClickDrop extends CustomDropsEvent {

        /**
         * Stored as received. Nothing here checks the index against the number of drops, so
         * listeners should range-check it.
         */
        private final int index;

        public ClickDrop(String mnemonic, ServerPlayer player, int index) {
            super(mnemonic, player);
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * The player clicked one of the screen's buttons.
     */
    public static class ClickButton extends CustomDropsEvent {

        private final PositionTriState position;

        public ClickButton(String mnemonic, ServerPlayer player, PositionTriState position) {
            super(mnemonic, player);
            this.position = position;
        }

        public PositionTriState getPosition() {
            return this.position;
        }
    }

    /**
     * The player closed the screen.
     */
    public static class CloseScreen extends CustomDropsEvent {

        /**
         * Carries only the screen and the player. The event is not cancellable, so the screen
         * closes regardless.
         */
        public CloseScreen(String mnemonic, ServerPlayer player) {
            super(mnemonic, player);
        }
    }
}
