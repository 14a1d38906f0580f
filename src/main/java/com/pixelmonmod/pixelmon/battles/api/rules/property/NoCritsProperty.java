/*
 * Defines the boolean property with id "NoCrits", which the client must know about and which has
 * no default value.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.property;

import com.pixelmonmod.pixelmon.battles.api.rules.PropertyValue;
import com.pixelmonmod.pixelmon.battles.api.rules.property.type.AbstractBooleanProperty;

import java.util.Optional;

public class NoCritsProperty extends AbstractBooleanProperty {

    @Override
    public String getId() {
        return "NoCrits";
    }

    @Override
    public boolean requiredByClient() {
        return true;
    }

    @Override
    public Optional<PropertyValue<Boolean>> getDefault() {
        // This is left empty, unlike ExitableProperty, which defaults to true.
        return Optional.empty();
    }

}
