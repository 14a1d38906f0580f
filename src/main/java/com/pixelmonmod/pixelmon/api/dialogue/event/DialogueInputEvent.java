/*
 * Forge events for a text-input dialogue, in two variants: ClosedScreen carries only the player,
 * while Submitted carries the button pressed, the entered text and the InputSettings in use.
 * Submitted keeps its input and settings mutable and holds a closeUI flag, so listeners can
 * rewrite the text, swap the settings or keep the screen open, and whatever reads the event after
 * it is posted sees those changes.
 */
package com.pixelmonmod.pixelmon.api.dialogue.event;

import com.pixelmonmod.pixelmon.api.dialogue.DialogueButton;
import com.pixelmonmod.pixelmon.api.dialogue.InputSettings;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Event that fires when a text input dialogue gives a response
 */
public abstract class DialogueInputEvent extends Event {
    private final ServerPlayer player;

    protected DialogueInputEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public static class ClosedScreen extends DialogueInputEvent {
        public ClosedScreen(ServerPlayer player) {
            super(player);
        }
    }

    public static class Submitted extends DialogueInputEvent {
        private final DialogueButton button;
        private String input;
        private InputSettings settings;
        /**
         * Starts true, so the screen closes after submission unless a listener calls
         * setCloseUI(false).
         */
        private boolean closeUI = true;

        public Submitted(ServerPlayer player, DialogueButton button, String input, InputSettings settings) {
            super(player);
            this.button = button;
            this.input = input;
            this.settings = settings;
        }

        public String getInput() {
            return input;
        }

        public DialogueButton getButton() {
            return button;
        }

        public InputSettings getSettings() {
            return settings;
        }

        /**
         * Replaces the whole settings record; because InputSettings is immutable, a listener
         * builds a changed copy with its with... methods and passes it here.
         */
        public void setSettings(InputSettings settings) {
            this.settings = settings;
        }

        public void setInput(String input) {
            this.input = input;
        }

        public boolean isCloseUI() {
            return closeUI;
        }

        public void setCloseUI(boolean closeUI) {
            this.closeUI = closeUI;
        }
    }
}
