/*
 * The on/off value of a rule, sent over the network as one boolean.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.value;

import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;

import net.minecraft.network.FriendlyByteBuf;

public class BooleanValue extends PropertyValue<Boolean> {

    public BooleanValue(Boolean value) {
        super(value);
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.value);
    }

    @Override
    public PropertyValue<Boolean> read(FriendlyByteBuf buffer) {
        // Builds a new value from the buffer and leaves this one unchanged.
        return new BooleanValue(buffer.readBoolean());
    }
}
