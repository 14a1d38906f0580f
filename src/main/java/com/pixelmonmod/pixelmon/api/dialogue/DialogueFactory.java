/*
 * Keeps, per player UUID, the settings and close handler of the dialogue input screen last sent to
 * that player, and turns dialogue events into the callbacks given to the builders. Builder
 * collects the options, createSettings turns them into an InputSettings, and sendTo records an
 * entry for each player before sending the open packet. On a submit, the normal-priority handler
 * runs the onClick of the stored button whose uuid matches. The MONITOR handler then either drops
 * the entry or replaces its settings with the event's. Closing the screen removes the entry and
 * runs the close handler, while logging out only removes it.
 */
package com.pixelmonmod.pixelmon.api.dialogue;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueInputEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.OpenDialogueInputPacket;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.ApiStatus;

@SuppressWarnings({"ClassCanBeRecord"})
public class DialogueFactory {

    // Keyed by player UUID, so each player has at most one tracked dialogue; a later sendTo
    // overwrites the earlier entry without running its close handler.
    private static final Map<UUID, InputPlayerData> OPEN_DIALOGUES = Maps.newHashMap();

    static {
        // Registration happens during class initialization, so these handlers only receive events
        // once the class has been loaded, for example by a first builder() call.
        Pixelmon.EVENT_BUS.register(DialogueFactory.class);
    }

    private DialogueFactory() {
        throw new UnsupportedOperationException("DialogueInput cannot be instantiated");
    }

    @SubscribeEvent
    public static void onDialogueInputSubmit(DialogueInputEvent.Submitted event) {
        // A submit from a player with no tracked dialogue, such as after a logout, is ignored.
        InputPlayerData playerData = OPEN_DIALOGUES.get(event.getPlayer().m_20148_());

        if (playerData == null) return;
        // Buttons come from the stored settings rather than from the event, because buttons
        // decoded from the network carry a null onClick; the event's button is used only for its
        // uuid.
        for (DialogueButton button : playerData.settings.buttons()) {
            if (Objects.equals(button.uuid(), event.getButton().uuid())) {
                if (button.onClick() != null) button.onClick().accept(event);
            }
        }
    }

    // MONITOR priority makes this run after the normal-priority handler above, so a button's
    // onClick sees the dialogue still tracked with its old settings.
    @SuppressWarnings("unused")
    @SubscribeEvent(priority = EventPriority.MONITOR)
    public static void onDialogueInputSubmitLast(DialogueInputEvent.Submitted event) {
        // Only a submit that closes the UI ends tracking. Otherwise the dialogue stays open for
        // further input, with the settings (and buttons) a handler may have put in their place.
        if (event.isCloseUI()) {
            OPEN_DIALOGUES.remove(event.getPlayer().m_20148_());
        } else {
            // computeIfPresent leaves the map alone if the entry was already removed, and it
            // carries the existing close handler over unchanged.
            OPEN_DIALOGUES.computeIfPresent(event.getPlayer().m_20148_(), (uuid, data) -> new InputPlayerData(event.getSettings(), data.closeConsumer()));
        }
    }

    @SubscribeEvent
    public static void onDialogueInputClose(DialogueInputEvent.ClosedScreen event) {
        // The entry is removed before the close handler runs, so a handler that opens a new
        // dialogue with sendTo keeps its new entry.
        InputPlayerData playerData = OPEN_DIALOGUES.remove(event.getPlayer().m_20148_());
        if (playerData == null) return;
        if (playerData.closeConsumer() != null) playerData.closeConsumer().accept(event);
    }

    @SubscribeEvent
    public static void onPlayerQuit(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logout drops the entry without calling its close handler.
        OPEN_DIALOGUES.remove(event.getEntity().m_20148_());
    }

    /**
     * Returns the dialogue currently open for the given player, or null if there is none.
     *
     * @param player The player to get the dialogue for
     */
    @ApiStatus.Internal
    public static InputPlayerData getOpenDialogue(ServerPlayer player) {
        // A null player returns null instead of throwing.
        if (player == null) return null;
        return OPEN_DIALOGUES.get(player.m_20148_());
    }

    /**
     * Opens a dialogue input UI for the given player.
     *
     * @param player      The player to open the dialogue for
     * @param title       The title of the dialogue
     * @param description The description of the dialogue
     */
    public static void openDialogueInput(ServerPlayer player, Component title, Component description) {
        // Title and description are the only required values, so everything else keeps the Builder
        // defaults.
        var builder = DialogueFactory.builder()
                .title(title)
                .description(description);

        builder.sendTo(player);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(Component title) {
        return new Builder().title(title);
    }

    public static class Builder {

        private Component title = null;
        private Component description = null;

        /**
         * Defaults when no setter is called: empty default text, at most 50 characters, escape
         * closes, UI not hidden, input field shown, and no patterns.
         */
        private Component defaultText = Component.m_237119_();
        private int maxInputLength = 50;
        private boolean closeOnEscape = true;
        private boolean hideUI = false;
        private boolean showInput = true;
        /**
         * Pattern setters append and never clear, so onlyIntegerInput followed by
         * onlyAlphabeticalInput leaves both patterns in the list.
         */
        private List<Pattern> acceptedPatterns = Lists.newArrayList();

        /**
         * Calls to buttons accumulate in the same way, and a button added twice appears twice.
         */
        private List<DialogueButton> buttons = Lists.newArrayList();

        private Consumer<DialogueInputEvent.ClosedScreen> closeConsumer = null;

        public Builder title(String title) {
            Preconditions.checkNotNull(title, "Title cannot be null");
            return title(Component.m_237113_(title));
        }

        public Builder title(Component title) {
            Preconditions.checkNotNull(title, "Title cannot be null");
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            Preconditions.checkNotNull(description, "Description cannot be null");
            return description(Component.m_237113_(description));
        }

        public Builder description(Component description) {
            Preconditions.checkNotNull(description, "Description cannot be null");
            this.description = description;
            return this;
        }

        public Builder defaultText(String defaultText) {
            Preconditions.checkNotNull(defaultText, "Default text cannot be null");
            return defaultText(Component.m_237113_(defaultText));
        }

        public Builder defaultText(Component defaultText) {
            Preconditions.checkNotNull(defaultText, "Default text cannot be null");
            this.defaultText = defaultText;
            return this;
        }

        public Builder maxInputLength(int maxInputLength) {
            // Zero or a negative value is rejected at once with IllegalArgumentException.
            Preconditions.checkArgument(maxInputLength > 0, "Max length must be greater than 0");
            this.maxInputLength = maxInputLength;
            return this;
        }

        public Builder closeOnEscape() {
            return setCloseOnEscape(true);
        }

        public Builder disableCloseOnEscape() {
            return setCloseOnEscape(false);
        }

        public Builder setCloseOnEscape(boolean closeOnEscape) {
            this.closeOnEscape = closeOnEscape;
            return this;
        }

        public Builder hideUI() {
            return setHideUI(true);
        }

        public Builder keepUI() {
            return setHideUI(false);
        }

        public Builder setHideUI(boolean hideUI) {
            this.hideUI = hideUI;
            return this;
        }

        public Builder showInput() {
            return setShowInput(true);
        }

        public Builder hideInput() {
            return setShowInput(false);
        }

        public Builder setShowInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public Builder onlyIntegerInput() {
            return acceptedPatterns("[0-9]+");
        }

        public Builder onlyAlphabeticalInput() {
            return acceptedPatterns("[a-zA-Z]+");
        }

        public Builder onlyAlphabeticalAndSpaceInput() {
            return acceptedPatterns("[a-zA-Z ]+");
        }

        public Builder onlyAlphaNumericInput() {
            // The character class also includes a space, as in onlyAlphabeticalAndSpaceInput.
            return acceptedPatterns("[a-zA-Z0-9 ]+");
        }

        public Builder acceptedPatterns(Pattern... patterns) {
            Preconditions.checkNotNull(patterns, "Patterns cannot be null");
            acceptedPatterns.addAll(Lists.newArrayList(patterns));
            return this;
        }

        public Builder acceptedPatterns(String... patterns) {
            Preconditions.checkNotNull(patterns, "Patterns cannot be null");
            for (String pattern : patterns) {
                // Each string is compiled here, so a malformed regex throws PatternSyntaxException
                // at this call; any patterns earlier in the same call are already added by then.
                acceptedPatterns.add(Pattern.compile(pattern));
            }
            return this;
        }

        public Builder acceptedPatterns(Iterable<Pattern> patterns) {
            Preconditions.checkNotNull(patterns, "Patterns cannot be null");
            acceptedPatterns.addAll(Lists.newArrayList(patterns));
            return this;
        }

        public Builder onClose(@Nullable Consumer<DialogueInputEvent.ClosedScreen> closeConsumer) {
            this.closeConsumer = closeConsumer;
            return this;
        }

        public Builder buttons(DialogueButton... buttons) {
            Preconditions.checkNotNull(buttons, "Buttons cannot be null");
            this.buttons.addAll(Lists.newArrayList(buttons));
            return this;
        }

        public Builder buttons(Iterable<DialogueButton> buttons) {
            Preconditions.checkNotNull(buttons, "Buttons cannot be null");
            this.buttons.addAll(Lists.newArrayList(buttons));
            return this;
        }

        public void sendTo(ServerPlayer... players) {
            // Settings are built once, so title and description are checked before any player is
            // tracked, and all listed players share one InputSettings; with no players, nothing is
            // tracked or sent.
            var settings = createSettings();

            for (ServerPlayer player : players) {
                OPEN_DIALOGUES.put(player.m_20148_(), new InputPlayerData(settings, this.closeConsumer));
                NetworkHelper.sendPacket(player, new OpenDialogueInputPacket(settings));
            }
        }

        public InputSettings createSettings() {
            Preconditions.checkNotNull(title, "Title cannot be null");
            Preconditions.checkNotNull(description, "Description cannot be null");

            // The lists become fresh arrays here, so later Builder calls do not change settings
            // that were already created.
            return new InputSettings(
                    title,
                    description,
                    defaultText,
                    closeOnEscape,
                    maxInputLength,
                    hideUI,
                    showInput,
                    decodePatterns(),
                    buttons.toArray(new DialogueButton[0])
            );
        }

        /**
         * Only each Pattern's source text is kept, so any compile flags are lost; for example,
         * Pattern.compile("[0-9]+") becomes "[0-9]+".
         */
        private String[] decodePatterns() {
            List<String> patterns = Lists.newArrayList();
            for (Pattern pattern : acceptedPatterns) patterns.add(pattern.pattern());
            return patterns.toArray(new String[0]);
        }
    }

    // Pairs the settings a player has open with the close handler from the Builder that sent them;
    // closeConsumer may be null.
    public record InputPlayerData(InputSettings settings, Consumer<DialogueInputEvent.ClosedScreen> closeConsumer) {

    }
}
