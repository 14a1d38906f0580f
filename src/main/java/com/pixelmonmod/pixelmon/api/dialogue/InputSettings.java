package com.pixelmonmod.pixelmon.api.dialogue;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

/**
 * Builder class for dialogue input.<br>
 * The text inputted by the player can be received via the
 * {@link com.pixelmonmod.pixelmon.api.dialogue.event.DialogueInputEvent.Submitted} event.<br>
 * Configuration is done via the rest of the methods.
 *
 * @param title          The title of the dialogue screen
 * @param description    The description to render under the title
 * @param defaultText    The default text to be in the text editor
 * @param closeOnEscape  Whether the UI should close if escape is pressed
 * @param maxLength      The maximum number of characters allowed in the input field
 * @param hideUI         Whether the player's UI/crosshair should be hidden while dialogue is being rendered on client
 * @param showInput      Whether the text editor UI shows
 * @param acceptedPatterns A list of accepted patterns
 * @param buttons        The user-interactable buttons below the text editor
 */
public record InputSettings(Component title, Component description, Component defaultText,
                            boolean closeOnEscape, int maxLength, boolean hideUI, boolean showInput,
                            String[] acceptedPatterns, DialogueButton[] buttons) {

    /**
     * Wraps the string as a literal component, so it is shown as-is and not looked up as a
     * translation key.
     */
    public InputSettings withTitle(String title) {
        return withTitle(Component.m_237113_(title));
    }

    /**
     * Records are immutable, so every with-method returns a new copy and leaves this instance
     * unchanged; callers must use the returned value.
     */
    public InputSettings withTitle(Component title) {
        return new InputSettings(title, this.description, this.defaultText, this.closeOnEscape, this.maxLength, this.hideUI, this.showInput, this.acceptedPatterns, this.buttons);
    }

    public InputSettings withDescription(String description) {
        return withDescription(Component.m_237113_(description));
    }

    public InputSettings withDescription(Component description) {
        return new InputSettings(this.title, description, this.defaultText, this.closeOnEscape, this.maxLength, this.hideUI, this.showInput, this.acceptedPatterns, this.buttons);
    }

    public InputSettings withDefaultText(String defaultText) {
        return withDefaultText(Component.m_237113_(defaultText));
    }

    public InputSettings withDefaultText(Component defaultText) {
        return new InputSettings(this.title, this.description, defaultText, this.closeOnEscape, this.maxLength, this.hideUI, this.showInput, this.acceptedPatterns, this.buttons);
    }

    public InputSettings withCloseOnEscape() {
        return withCloseOnEscape(true);
    }

    public InputSettings withoutCloseOnEscape() {
        return withCloseOnEscape(false);
    }

    public InputSettings withCloseOnEscape(boolean closeOnEscape) {
        return new InputSettings(this.title, this.description, this.defaultText, closeOnEscape, this.maxLength, this.hideUI, this.showInput, this.acceptedPatterns, this.buttons);
    }

    /**
     * Nothing checks the value here. It is written as a var-int, so zero or negative values still
     * go over the wire.
     */
    public InputSettings withMaxLength(int maxLength) {
        return new InputSettings(this.title, this.description, this.defaultText, this.closeOnEscape, maxLength, this.hideUI, this.showInput, this.acceptedPatterns, this.buttons);
    }

    public InputSettings withHideUI() {
        return withHideUI(true);
    }

    public InputSettings withShowUI() {
        return withHideUI(false);
    }

    public InputSettings withHideUI(boolean hideUI) {
        return new InputSettings(this.title, this.description, this.defaultText, this.closeOnEscape, this.maxLength, hideUI, this.showInput, this.acceptedPatterns, this.buttons);
    }
    public InputSettings withShowInput() {
        return withShowInput(true);
    }
    public InputSettings withHideInput() {
        return withShowInput(false);
    }
    public InputSettings withShowInput(boolean showInput) {
        return new InputSettings(this.title, this.description, this.defaultText, this.closeOnEscape, this.maxLength, this.hideUI, showInput, this.acceptedPatterns, this.buttons);
    }

    /**
     * The iterable is copied into a fresh array, so later changes to the source collection do not
     * reach these settings.
     */
    public InputSettings withAcceptedPatterns(Iterable<String> acceptedPatterns) {
        return withAcceptedPatterns(Lists.newArrayList(acceptedPatterns).toArray(new String[0]));
    }

    /**
     * The caller's array is stored by reference. Changing it afterwards changes what gets encoded.
     */
    public InputSettings withAcceptedPatterns(String... acceptedPatterns) {
        return new InputSettings(this.title, this.description, this.defaultText, this.closeOnEscape, this.maxLength, this.hideUI, this.showInput, acceptedPatterns, this.buttons);
    }

    public InputSettings withButtons(Iterable<DialogueButton> buttons) {
        return withButtons(Lists.newArrayList(buttons).toArray(new DialogueButton[0]));
    }

    /**
     * The array is stored as given, not copied. A null array would fail later in encode, when it
     * is wrapped into a list.
     */
    public InputSettings withButtons(DialogueButton[] buttons) {
        return new InputSettings(this.title, this.description, this.defaultText, this.closeOnEscape, this.maxLength, this.hideUI, this.showInput, this.acceptedPatterns, buttons);
    }

    /**
     * The field order here is the wire format and must match decode exactly. Reordering, adding or
     * removing a write in only one of the two methods misaligns every field read after it.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130083_(this.title);
        buffer.m_130083_(this.description);
        buffer.m_130083_(this.defaultText);
        buffer.writeBoolean(this.closeOnEscape);
        // The length is written as a var-int, so decode must read it back with the matching
        // var-int read.
        buffer.m_130130_(this.maxLength);
        buffer.writeBoolean(this.hideUI);
        buffer.writeBoolean(this.showInput);
        // Each list is written as a length prefix followed by its elements. An empty array writes
        // only the zero count.
        buffer.m_236828_(Lists.newArrayList(this.acceptedPatterns), (buf, pattern) -> buf.m_130070_(pattern));
        buffer.m_236828_(Lists.newArrayList(this.buttons), (buf, button) -> button.encode(buf));
    }

    /**
     * Reads the fields in the same order encode wrote them. Decoded lists come back as fresh
     * arrays, so they share nothing with the sender's arrays.
     */
    public static InputSettings decode(FriendlyByteBuf buffer) {
        return new InputSettings(
                buffer.m_130238_(),
                buffer.m_130238_(),
                buffer.m_130238_(),
                buffer.readBoolean(),
                buffer.m_130242_(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_).toArray(new String[0]),
                buffer.m_236838_(ArrayList::new, DialogueButton::decode).toArray(new DialogueButton[0]));
    }
}
