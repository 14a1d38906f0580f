package com.pixelmonmod.pixelmon.battles.api.rules;

import net.minecraft.network.FriendlyByteBuf;

/**
 * The value one battle rule has in a {@link BattleRules}.
 */
public abstract class PropertyValue<T> {

    /**
     * Mutable, so one instance shared by several BattleRules changes in all of them.
     */
    protected T value;

    public PropertyValue(T value) {
        this.value = value;
    }

    public T get() {
        return this.value;
    }

    public void set(T value) {
        this.value = value;
    }

    public abstract void write(FriendlyByteBuf buffer);

    public abstract PropertyValue<T> read(FriendlyByteBuf buffer);

    /** The value as text, as written in a rules file. */
    public String asString() {
        // A null value is written as "null".
        return String.valueOf(this.value);
    }

    @Override
    public String toString() {
        return this.asString();
    }
}
