/*
 * Wraps the codec of one movement logic kind so that kind can be held as a registry entry.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.parameters;

import com.mojang.serialization.Codec;

public class MovementType<T extends ControlledMovementLogic> {

    protected final Codec<T> codec;

    public MovementType(Codec<T> codec){
        this.codec = codec;
    }

    public Codec<T> getCodec() {
        return codec;
    }
}
