/*
 * Pairs a string key with an input value so the pair can be encoded and decoded, with the value
 * going through the registry-dispatched input codec.
 */
package com.pixelmonmod.pixelmon.api.ui;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record InputElementData(String key, InputType<?> value) {

    public static final Codec<InputElementData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.STRING.fieldOf("key").forGetter(InputElementData::key),
                    InputType.CODEC.fieldOf("value").forGetter(InputElementData::value)
            ).apply(instance, InputElementData::new)
    );

}
