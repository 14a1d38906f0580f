package com.pixelmonmod.pixelmon.api.config.api.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The file a config class is read from and written to, relative to the working directory.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigPath {

    /**
     * The path is resolved with Paths.get. Missing parent directories are created on save.
     */
    String value();

}
