/*
 * Pairs a Pokemon specification with a chance. It is read from a network buffer or from a JSON
 * object with "spec" and "chance" keys, and written back to a buffer as the spec string followed
 * by the double.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A data wrapper class to hold the chance to receive the given Pokemon specification.
 */
public record ChanceSpec(PokemonSpecification spec, double chance) {
    public ChanceSpec(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the spec string is read before the double,
        // matching the order write uses.
        this(PokemonSpecificationProxy.create(buf.m_130277_()).get(), buf.readDouble());
    }

    public ChanceSpec(Gson gson, JsonObject object) {
        this(gson.fromJson(object.get("spec"), PokemonSpecification.class), object.getAsJsonPrimitive("chance").getAsDouble());
    }

    public void write(FriendlyByteBuf buf) {
        buf.m_130070_(this.spec.toString()).writeDouble(this.chance);
    }
}
