/*
 * A toggle on the starter screen with labels for its on and off states, a width, a position, and a
 * spec that is added to the starter when the toggle is ticked. It moves between JSON and a buffer,
 * and label returns the text for the current state.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Represents an extra starter option to be displayed.
 */
public record StarterOption(String labelOn, String labelOff, int width, int x, int y, PokemonSpecification spec) {
    public StarterOption(JsonObject json, JsonDeserializationContext ctx) {
        // Reads label_on, label_off, width, x, y and spec, the same keys toJson writes.
        this(json.get("label_on").getAsString(), json.get("label_off").getAsString(),
                json.get("width").getAsInt(), json.get("x").getAsInt(), json.get("y").getAsInt(),
                ctx.deserialize(json.get("spec"), PokemonSpecification.class));
    }

    public StarterOption(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the reads follow toBuffer's order: the two
        // labels, width, x, y, and then the spec string.
        this(buf.m_130277_(), buf.m_130277_(), buf.readInt(), buf.readInt(), buf.readInt(),
                PokemonSpecificationProxy.create(buf.m_130277_()).get());
    }

    public JsonObject toJson(JsonSerializationContext ctx) {
        JsonObject json = new JsonObject();
        json.addProperty("label_on", this.labelOn);
        json.addProperty("label_off", this.labelOff);
        json.addProperty("width", this.width);
        json.addProperty("x", this.x);
        json.addProperty("y", this.y);
        json.add("spec", ctx.serialize(this.spec));
        return json;
    }

    public void toBuffer(FriendlyByteBuf buf) {
        buf.m_130070_(this.labelOn);
        buf.m_130070_(this.labelOff);
        buf.writeInt(this.width);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        // The spec travels as its string form and is parsed back through PokemonSpecificationProxy
        // when it is read.
        buf.m_130070_(this.spec.toString());
    }

    public String label(boolean on) {
        return on ? this.labelOn : this.labelOff;
    }
}
