// Stand-in for Minecraft's client OptionInstance: plain (one option value with a getter and a setter).
package net.minecraft.client;

import java.util.function.Consumer;

public final class OptionInstance<T> {
    private final String caption;
    private T value;
    private final Consumer<T> onValueUpdate;

    public OptionInstance(String caption, T initialValue) {
        this(caption, initialValue, value -> {
        });
    }

    public OptionInstance(String caption, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = caption;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public T m_231551_() {
        return this.value;
    }

    /**
     * No range check happens here, unlike the game's setter, which logs a value outside the
     * option's range and uses the initial value instead.
     */
    public void m_231514_(T value) {
        if (!value.equals(this.value)) {
            this.value = value;
            this.onValueUpdate.accept(value);
        }
    }

    @Override
    public String toString() {
        return this.caption;
    }
}
