/*
 * The whole-number value of a rule, written and read as a plain int.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.value;

import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;

import net.minecraft.network.FriendlyByteBuf;

public class IntValue extends PropertyValue<Integer> {

    public IntValue(Integer value) {
        super(value);
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        // The value is unboxed here, so a null value would throw.
        buffer.writeInt(this.value);
    }

    @Override
    public PropertyValue<Integer> read(FriendlyByteBuf buffer) {
        return new IntValue(buffer.readInt());
    }
}
