package com.pixelmonmod.pixelmon.api.config.api.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bounds shown by a config editing screen for a numeric setting.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigSetting {

    /**
     * The default of -Double.MAX_VALUE means there is in effect no lower bound.
     */
    double minValue() default -Double.MAX_VALUE;

}
