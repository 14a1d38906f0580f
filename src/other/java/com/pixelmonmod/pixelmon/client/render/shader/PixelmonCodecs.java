/*
 * Maps type names to Codecs both ways: init fills the table, and ShaderParameters.Value writes a
 * codec as its name and reads it back through it, so init must run first.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.Codec;

public class PixelmonCodecs {

    public static final BiMap<String, Codec<?>> CODECS = HashBiMap.create();

    public static void init(){
        CODECS.put("int", Codec.INT);
        CODECS.put("float", Codec.FLOAT);
        CODECS.put("float_array", Codec.FLOAT.listOf());
    }
}
