/*
 * Describes one toggle: labels for the on and off states, a width and position, and a spec that is
 * added to the chosen starter when the toggle is on. It is read from JSON or from a buffer, and
 * written back to either in the same field order.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;

import net.minecraft.network.FriendlyByteBuf;

public class StarterOption {
    private final String labelOn;
    private final String labelOff;
    private final int width;
    private final int x;
    private final int y;
    private final PokemonSpecification spec;

    /**
     * All six keys are read without a presence check and must be present.
     */
    public StarterOption(JsonObject json, JsonDeserializationContext ctx) {
        this.labelOn = json.get("labelOn").getAsString();
        this.labelOff = json.get("labelOff").getAsString();
        this.width = json.get("width").getAsInt();
        this.x = json.get("x").getAsInt();
        this.y = json.get("y").getAsInt();
        this.spec = ctx.deserialize(json.get("spec"), PokemonSpecification.class);
    }

    /**
     * Reads the two labels, width, x, y and the spec string in the order toBuffer writes them; the
     * spec is re-parsed from its text.
     */
    public StarterOption(FriendlyByteBuf buf) {
        this.labelOn = buf.m_130277_();
        this.labelOff = buf.m_130277_();
        this.width = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.spec = PokemonSpecificationProxy.create(buf.m_130277_()).get();
    }

    public JsonObject toJson(JsonSerializationContext ctx) {
        JsonObject json = new JsonObject();
        json.addProperty("labelOn", this.labelOn);
        json.addProperty("labelOff", this.labelOff);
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
        buf.m_130070_(this.spec.toString());
    }

    public String getLabel(boolean on) {
        return on ? this.labelOn : this.labelOff;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * StarterList.getExtraSpecs and pick collect this spec for each option whose flag is set.
     */
    public PokemonSpecification getSpec() {
        return spec;
    }
}
