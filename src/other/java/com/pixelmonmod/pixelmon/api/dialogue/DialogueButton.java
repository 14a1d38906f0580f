/*
 * Immutable dialogue button carrying an id, a label, two colours, the input patterns it accepts
 * and an optional click handler. Builder collects the display fields and assigns a random UUID at
 * build time. encode and decode move a button across the network in one fixed field order. The
 * click handler is not sent, so a decoded button always has a null onClick.
 */
package com.pixelmonmod.pixelmon.api.dialogue;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueInputEvent;

import java.awt.Color;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

public record DialogueButton(UUID uuid, Component text, Color backgroundColor, Color backgroundHoverColor,
        InputPattern[] acceptedInputs, Consumer<DialogueInputEvent.Submitted> onClick) {

    /**
     * Do not use this. Only used for networking purposes.
     * @exclude
     */
    @ApiStatus.Internal
    public void encode(FriendlyByteBuf buffer) {
        // The field order here must mirror decode exactly: uuid, text, background, hover
        // background, then the input list. Reordering either side misreads every field after the
        // change.
        buffer.m_130077_(this.uuid);
        buffer.m_130083_(this.text);
        // getRGB packs alpha too, and decode reads it back with the alpha channel kept.
        buffer.writeInt(this.backgroundColor.getRGB());
        buffer.writeInt(this.backgroundHoverColor.getRGB());
        // The array is wrapped in a list so it can be written as a collection, with each pattern
        // encoding itself in turn. Encoding dereferences both colours and the input array, so all
        // three must be set before encode is called.
        buffer.m_236828_(Lists.newArrayList(this.acceptedInputs), (buf, acceptedInput) -> acceptedInput.encode(buf));
    }

    /**
     * Do not use this. Only used for networking purposes.
     * @exclude
     */
    @ApiStatus.Internal
    public static DialogueButton decode(FriendlyByteBuf buffer) {
        // The handler cannot be sent over the network, so the decoded copy gets null for onClick,
        // and the decoded input list is turned back into an array.
        return new DialogueButton(buffer.m_130259_(), buffer.m_130238_(),
                new Color(buffer.readInt(), true),
                new Color(buffer.readInt(), true),
                buffer.m_236838_(ArrayList::new, InputPattern::decode).toArray(new InputPattern[0]),
                null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Component text;
        private Color backgroundColor;
        private Color backgroundHoverColor;
        /**
         * Fields left unset stay null and are passed straight into the record by build.
         */
        private InputPattern[] acceptedInputs;
        private Consumer<DialogueInputEvent.Submitted> onClick;

        protected Builder() {

        }

        public Builder text(String text) {
            return this.text(Component.m_237113_(text));
        }

        public Builder text(Component text) {
            this.text = text;
            return this;
        }

        public Builder backgroundColor(int red, int green, int blue, int alpha) {
            return this.backgroundColor(new Color(red, green, blue, alpha));
        }

        public Builder backgroundColor(Color backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder backgroundHoverColor(int red, int green, int blue, int alpha) {
            return this.backgroundHoverColor(new Color(red, green, blue, alpha));
        }

        public Builder backgroundHoverColor(Color backgroundHoverColor) {
            this.backgroundHoverColor = backgroundHoverColor;
            return this;
        }

        public Builder acceptedInputs(Iterable<InputPattern> acceptedInputs) {
            // Copies the iterable into a new array, so later changes to the source collection do
            // not reach the button.
            return this.acceptedInputs(Lists.newArrayList(acceptedInputs).toArray(new InputPattern[0]));
        }

        /**
         * The varargs array is kept as given, so an array passed in directly is shared with the
         * built button.
         */
        public Builder acceptedInputs(InputPattern... acceptedInputs) {
            this.acceptedInputs = acceptedInputs;
            return this;
        }

        public Builder onClick(@Nullable Consumer<DialogueInputEvent.Submitted> onClick) {
            this.onClick = onClick;
            return this;
        }

        public DialogueButton build() {
            // A new random UUID is drawn on every call, so building twice from one builder yields
            // two buttons with different ids.
            return new DialogueButton(UUID.randomUUID(), this.text, this.backgroundColor, this.backgroundHoverColor, this.acceptedInputs, this.onClick);
        }

    }

}
