/*
 * A regex that input must match, paired with an error message and how long to show it in
 * milliseconds, and sendable over the network. encode writes the pattern source, the message and
 * the duration, and decode reads them in that order and compiles the source again. The of
 * factories default the duration to ten seconds, while the Builder leaves it at zero unless it is
 * set.
 */
package com.pixelmonmod.pixelmon.api.dialogue;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.ApiStatus;

public record InputPattern(Pattern pattern, Component errorMessage, long errorDuration) {

    @ApiStatus.Internal
    public void encode(FriendlyByteBuf buffer) {
        // Only the source text travels, so any compile flags on the Pattern are gone after decode.
        buffer.m_130070_(pattern.pattern());
        buffer.m_130083_(errorMessage);
        buffer.writeLong(errorDuration);
    }

    @ApiStatus.Internal
    public static InputPattern decode(FriendlyByteBuf buffer) {
        // A source that does not compile makes decode throw PatternSyntaxException.
        return new InputPattern(Pattern.compile(buffer.m_130277_()), buffer.m_130238_(), buffer.readLong());
    }

    public static InputPattern of(Pattern pattern, Component errorMessage, long errorDuration) {
        return new InputPattern(pattern, errorMessage, errorDuration);
    }

    public static InputPattern of(Pattern pattern, Component errorMessage) {
        // TimeUnit.SECONDS.toMillis(10) gives 10000 ms.
        return of(pattern, errorMessage, TimeUnit.SECONDS.toMillis(10));
    }

    public static InputPattern of(String pattern, Component errorMessage) {
        return of(Pattern.compile(pattern), errorMessage, TimeUnit.SECONDS.toMillis(10));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Pattern pattern;
        private Component errorMessage;
        /**
         * Stays 0 unless errorDuration is called; build passes every field through as it is, so an
         * unset pattern or errorMessage arrives as null.
         */
        private long errorDuration;

        protected Builder() { }

        public Builder pattern(Pattern pattern) {
            this.pattern = pattern;
            return this;
        }

        /**
         * Each pattern call replaces the previous one, so of the helpers below only the last one
         * called takes effect.
         */
        public Builder pattern(String pattern) {
            return pattern(Pattern.compile(pattern));
        }

        public Builder onlyIntegerInput() {
            return pattern("[0-9]+");
        }

        public Builder onlyAlphabeticalInput() {
            return pattern("[a-zA-Z]+");
        }

        public Builder onlyAlphabeticalAndSpaceInput() {
            return pattern("[a-zA-Z ]+");
        }

        public Builder onlyAlphaNumericInput() {
            return pattern("[a-zA-Z0-9 ]+");
        }

        public Builder anyInput() {
            return pattern(".*");
        }

        public Builder nonEmptyInput() {
            return pattern(".+");
        }

        public Builder validURL() {
            return pattern("(https:\\/\\/www\\.|http:\\/\\/www\\.|https:\\/\\/|http:\\/\\/)?[a-zA-Z0-9]{2,}(\\.[a-zA-Z0-9]{2,})(\\.[a-zA-Z0-9]{2,})?");
        }

        public Builder errorMessage(String errorMessage) {
            return errorMessage(Component.m_237113_(errorMessage));
        }

        public Builder errorMessage(Component errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder errorDuration(TimeUnit unit, long duration) {
            // Converts to milliseconds; for example, errorDuration(TimeUnit.SECONDS, 3) stores
            // 3000.
            return errorDuration(unit.toMillis(duration));
        }

        public Builder errorDuration(long errorDuration) {
            this.errorDuration = errorDuration;
            return this;
        }

        public InputPattern build() {
            return new InputPattern(pattern, errorMessage, errorDuration);
        }
    }
}
