/*
 * A boolean battle property whose id, client flag and default are all set through the constructor,
 * so one class can serve many simple on/off rules.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.property;

import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;
import com.pixelmonmod.pixelmon.battles.api.rules.property.type.AbstractBooleanProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.value.BooleanValue;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * A generic implementation of {@link AbstractBooleanProperty}.
 */
public class BooleanBattleProperty extends AbstractBooleanProperty {

    private final String id;
    private final boolean requiredByClient;
    /**
     * Kept as a boxed Boolean so that null can stand for having no default at all.
     */
    private final Boolean defaultValue;

    public BooleanBattleProperty(String id, boolean requiredByClient, @Nullable Boolean defaultValue) {
        this.id = id;
        this.requiredByClient = requiredByClient;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean requiredByClient() {
        return requiredByClient;
    }

    @Override
    public Optional<PropertyValue<Boolean>> getDefault() {
        // A null default gives an empty Optional. Otherwise a new BooleanValue is built on each
        // call; for example, a default of false yields an Optional holding a BooleanValue of
        // false.
        if (defaultValue == null)
            return Optional.empty();
        else
            return Optional.of(new BooleanValue(defaultValue));
    }

}
