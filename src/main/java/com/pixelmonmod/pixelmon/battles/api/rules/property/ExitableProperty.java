/*
 * Defines the boolean property with id "Exitable", which the client must know about and which
 * defaults to true.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.property;

import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;
import com.pixelmonmod.pixelmon.battles.api.rules.property.type.AbstractBooleanProperty;
import com.pixelmonmod.pixelmon.battles.api.rules.value.BooleanValue;

import java.util.Optional;

public class ExitableProperty extends AbstractBooleanProperty {

    @Override
    public String getId() {
        return "Exitable";
    }

    @Override
    public boolean requiredByClient() {
        return true;
    }

    @Override
    public Optional<PropertyValue<Boolean>> getDefault() {
        // This builds a new BooleanValue on each call, so no two callers get the same value
        // object.
        return Optional.of(new BooleanValue(true));
    }

}
