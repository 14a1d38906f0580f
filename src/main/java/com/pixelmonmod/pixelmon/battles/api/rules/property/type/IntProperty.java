/*
 * A rule whose value is a whole number. Text is parsed with Integer.parseInt, and network reads
 * use a plain int.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.property.type;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;
import com.pixelmonmod.pixelmon.battles.api.rules.value.IntValue;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A rule holding a whole number (level cap, turn time...).
 */
public class IntProperty implements BattleProperty<Integer> {

    private final String id;
    private final boolean requiredByClient;
    /**
     * May be null, meaning the rule has no default.
     */
    private final Integer defaultValue;

    public IntProperty(String id, boolean requiredByClient, Integer defaultValue) {
        this.id = id;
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
    public Optional<PropertyValue<Integer>> getDefault() {
        // A null default gives an empty Optional.
        return this.defaultValue == null ? Optional.empty() : Optional.of(new IntValue(this.defaultValue));
    }

    @Override
    public PropertyValue<Integer> wrap(Integer value) {
        return new IntValue(value);
    }

    @Override
    public Optional<PropertyValue<Integer>> parse(String text) {
        try {
            // Surrounding spaces are trimmed and a leading sign is accepted, so " +5 " gives 5.
            // Text out of int range, such as 2147483648, or text that is not a number gives empty.
            return Optional.of(new IntValue(Integer.parseInt(text.trim())));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    @Override
    public PropertyValue<Integer> read(FriendlyByteBuf buffer) {
        // Pairs with IntValue.write, which writes the same int.
        return new IntValue(buffer.readInt());
    }
}
