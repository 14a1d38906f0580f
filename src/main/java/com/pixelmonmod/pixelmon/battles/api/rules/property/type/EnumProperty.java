/*
 * A rule whose value is one constant of the enum class given to the constructor. Parsing matches
 * constant names, and network reads and writes use the constant's index in getEnumConstants.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.property.type;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;
import com.pixelmonmod.pixelmon.battles.api.rules.value.EnumValue;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A rule holding one constant of an enum (battle type, old-generation mode).
 */
public class EnumProperty<E extends Enum<E>> implements BattleProperty<E> {

    private final String id;
    private final Class<E> enumClass;
    private final boolean requiredByClient;
    /**
     * May be null, meaning the rule has no default.
     */
    private final E defaultValue;

    public EnumProperty(String id, Class<E> enumClass, boolean requiredByClient, E defaultValue) {
        this.id = id;
        this.enumClass = enumClass;
        this.requiredByClient = requiredByClient;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean requiredByClient() {
        return this.requiredByClient;
    }

    @Override
    public Optional<PropertyValue<E>> getDefault() {
        // A null default gives an empty Optional rather than a value holding null.
        return this.defaultValue == null ? Optional.empty() : Optional.of(new EnumValue<>(this.enumClass, this.defaultValue));
    }

    @Override
    public PropertyValue<E> wrap(E value) {
        return new EnumValue<>(this.enumClass, value);
    }

    @Override
    public Optional<PropertyValue<E>> parse(String text) {
        // The text is trimmed and compared with name() ignoring case, so " foo " selects a
        // constant named FOO. Text that matches no constant gives empty.
        for (E constant : this.enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(text.trim())) {
                return Optional.of(new EnumValue<>(this.enumClass, constant));
            }
        }
        return Optional.empty();
    }

    @Override
    public PropertyValue<E> read(FriendlyByteBuf buffer) {
        // Reads the index that EnumValue.write sends as the constant's ordinal. Both ends need the
        // same constant order, and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return new EnumValue<>(this.enumClass, this.enumClass.getEnumConstants()[buffer.readInt()]);
    }
}
