/*
 * Record holding one future for a value of type T that is still being loaded.
 */
package com.pixelmonmod.pixelmon.api.storage;

import java.util.concurrent.CompletableFuture;

public record LoadingData<T>(CompletableFuture<T> future) {}
