/*
 * Runtime type annotation that `BattleTestRegistry.init` searches mod scan data for, to find test
 * classes.
 */
package com.pixelmonmod.pixelmon.api.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BattleTestClass {
}
