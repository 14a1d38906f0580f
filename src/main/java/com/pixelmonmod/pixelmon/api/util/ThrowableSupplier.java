/*
 * A supplier whose get may throw any exception to its caller.
 */
package com.pixelmonmod.pixelmon.api.util;

@FunctionalInterface
public interface ThrowableSupplier<T> {
   T get() throws Exception;
}
