/*
 * The enum constant of a rule. It is written as its ordinal and read back by indexing the enum
 * class's constants, so both ends need the same constant order.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.value;

import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;

import net.minecraft.network.FriendlyByteBuf;

public class EnumValue<E extends Enum<E>> extends PropertyValue<E> {

    private final Class<E> enumClass;

    public EnumValue(Class<E> enumClass, E value) {
        super(value);
        this.enumClass = enumClass;
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(this.value.ordinal());
    }

    @Override
    public PropertyValue<E> read(FriendlyByteBuf buffer) {
        // An ordinal outside the constant array throws ArrayIndexOutOfBoundsException.
        return new EnumValue<>(this.enumClass, this.enumClass.getEnumConstants()[buffer.readInt()]);
    }

    @Override
    public String asString() {
        // The constant's name, the same text that EnumProperty.parse matches.
        return this.value.name();
    }
}
