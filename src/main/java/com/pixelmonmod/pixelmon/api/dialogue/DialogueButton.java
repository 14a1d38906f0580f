/*
 * Describes one button of a dialogue input screen and carries it over the network. encode writes
 * every field except the click handler in a fixed order, and decode reads them back in that same
 * order, so the two must change together. A decoded button has a null onClick, and the handler
 * stays with the instance built on the sending side, which DialogueFactory finds again by matching
 * uuid. Builder defaults to gray colors and no input patterns, and gives every built button a
 * fresh random UUID.
 */
package com.pixelmonmod.pixelmon.api.dialogue;

import com.google.common.base.Preconditions;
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

/**
 * Allows creating a dialogue button with a directed function for the DialogueInput.
 */
@SuppressWarnings({"unused", "ClassCanBeRecord"})
public record DialogueButton(UUID uuid,
                             Component text,
                             Color backgroundColor,
                             Color backgroundHoverColor,
                             InputPattern[] acceptedInputs,
                             Consumer<DialogueInputEvent.Submitted> onClick) {

    @ApiStatus.Internal
    public void encode(FriendlyByteBuf buffer) {
        // The UUID goes first because it is what ties a returned submit back to the server-side
        // button whose onClick should run.
        buffer.m_130077_(uuid);
        buffer.m_130083_(text);
        // Color.getRGB packs alpha into the top byte. Decoding with new Color(int, true) keeps it, so
        // the other side gets the same alpha.
        buffer.writeInt(backgroundColor.getRGB());
        // Worked example: Color.GRAY is opaque (128,128,128), so it is written as 0xFF808080 and
        // read back with the same alpha.
        buffer.writeInt(backgroundHoverColor.getRGB());
        // Each pattern writes itself through InputPattern.encode, and decode reads each one back
        // with InputPattern.decode at the same point in the stream.
        buffer.m_236828_(Lists.newArrayList(acceptedInputs), (buf, pattern) -> pattern.encode(buf));
    }

    @ApiStatus.Internal
    public static DialogueButton decode(FriendlyByteBuf buffer) {
        return new DialogueButton(
                buffer.m_130259_(),
                buffer.m_130238_(),
                new Color(buffer.readInt(), true),
                new Color(buffer.readInt(), true),
                buffer.m_236838_(ArrayList::new, InputPattern::decode).toArray(new InputPattern[0]),
                null
        );
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Component text;
        private Color backgroundColor = Color.GRAY;
        private Color backgroundHoverColor = Color.GRAY;
        /**
         * An empty array means the button declares no input patterns; passing null to the setter
         * is only caught when build runs.
         */
        private InputPattern[] acceptedInputs = new InputPattern[0];
        private Consumer<DialogueInputEvent.Submitted> onClick;

        protected Builder() { }

        public Builder text(String text) {
            return text(Component.m_237113_(text));
        }

        public Builder text(Component text) {
            this.text = text;
            return this;
        }

        /**
         * Each component must lie in 0..255, otherwise the Color constructor throws
         * IllegalArgumentException here rather than at build.
         */
        public Builder backgroundColor(int red, int green, int blue, int alpha) {
            return backgroundColor(new Color(red, green, blue, alpha));
        }

        public Builder backgroundColor(Color backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder backgroundHoverColor(int red, int green, int blue, int alpha) {
            return backgroundHoverColor(new Color(red, green, blue, alpha));
        }

        public Builder backgroundHoverColor(Color backgroundHoverColor) {
            this.backgroundHoverColor = backgroundHoverColor;
            return this;
        }

        public Builder acceptedInputs(Iterable<InputPattern> acceptedInputs) {
            // The iterable is copied into a new array, so later changes to the source collection
            // do not reach the button.
            return acceptedInputs(Lists.newArrayList(acceptedInputs).toArray(new InputPattern[0]));
        }

        public Builder acceptedInputs(InputPattern... acceptedInputs) {
            this.acceptedInputs = acceptedInputs;
            return this;
        }

        public Builder onClick(@Nullable Consumer<DialogueInputEvent.Submitted> onClick) {
            this.onClick = onClick;
            return this;
        }

        public DialogueButton build() {
            Preconditions.checkNotNull(text, "Text cannot be null");
            Preconditions.checkNotNull(backgroundColor, "Background color cannot be null");
            Preconditions.checkNotNull(backgroundHoverColor, "Background hover color cannot be null");
            Preconditions.checkNotNull(acceptedInputs, "Accepted inputs cannot be null");

            // A new random UUID is drawn on every call, so building twice from one Builder yields
            // two buttons that a submit can tell apart; onClick may stay null, and then a submit
            // runs no handler.
            return new DialogueButton(UUID.randomUUID(), text, backgroundColor, backgroundHoverColor, acceptedInputs, onClick);
        }
    }
}
