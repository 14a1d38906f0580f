/*
 * Runtime method annotation that `BattleTestRegistry` reads when registering battle tests.
 */
package com.pixelmonmod.pixelmon.api.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BattleTest {

    /**
     * When true, `runTests` skips the test unless it is called with experimental set.
     */
    boolean experimental() default false;

}
