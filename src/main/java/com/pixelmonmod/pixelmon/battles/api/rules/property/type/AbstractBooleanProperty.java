/*
 * Gives on/off rules their value handling: wrapping, parsing and network reads all produce a
 * BooleanValue. The id, the client flag and the default come from each subclass.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.property.type;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;
import com.pixelmonmod.pixelmon.battles.api.rules.value.BooleanValue;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A rule that is on or off.
 */
public abstract class AbstractBooleanProperty implements BattleProperty<Boolean> {

    @Override
    public PropertyValue<Boolean> wrap(Boolean value) {
        return new BooleanValue(value);
    }

    @Override
    public Optional<PropertyValue<Boolean>> parse(String text) {
        // Only the words true and false pass, in any case; text such as "yes", "1" or " true"
        // (with a space) gives an empty result.
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return Optional.of(new BooleanValue(Boolean.parseBoolean(text)));
        }
        return Optional.empty();
    }

    @Override
    public PropertyValue<Boolean> read(FriendlyByteBuf buffer) {
        return new BooleanValue(buffer.readBoolean());
    }
}
