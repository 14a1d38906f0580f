/*
 * Marks a static, no-argument test method that returns CompletableFuture; value is the id used in
 * logs.
 */
package com.pixelmonmod.pixelmon.api.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface UnitTest {
   String value();
}
