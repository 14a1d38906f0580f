/*
 * Wraps one supplier codec; TeamSupplier.CODEC dispatches on these values.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;

public record TeamSupplierType<T extends TeamSupplier>(Codec<T> codec) {

}
