package com.pixelmonmod.pixelmon.api.config.api.data;

import org.spongepowered.configurate.serialize.ScalarSerializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extra scalar serializers used when reading and writing a config class. Each one needs a public
 * no-argument constructor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Serializers {

    /**
     * A new instance of each serializer is created on every load and save. A constructor failure
     * becomes an IOException.
     */
    Class<? extends ScalarSerializer<?>>[] value();

}
