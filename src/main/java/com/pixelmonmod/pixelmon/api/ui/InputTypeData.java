/*
 * Pairs an input with a consumer that accepts a value of the same type.
 */
package com.pixelmonmod.pixelmon.api.ui;

import java.util.function.Consumer;

public record InputTypeData<T>(InputType<T> inputType, Consumer<T> consumer) {
}
