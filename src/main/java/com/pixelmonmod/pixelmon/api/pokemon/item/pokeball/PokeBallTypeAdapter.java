/*
 * Converts Poké Ball definitions between JSON objects and PokeBall instances for Gson, so that
 * both directions use the same key names. Deserialization reads the required keys and fills in
 * defaults for the optional ones: flashingTexture falls back to texture, hasLid defaults to true,
 * and itemRarity defaults to COMMON. The original JSON text is also handed to the PokeBall
 * constructor. Serialization rebuilds a flat object from the ball's getters, and the resource
 * fields go through the Gson context in both directions.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.lang.reflect.Type;

import net.minecraft.world.item.Rarity;

public class PokeBallTypeAdapter implements JsonSerializer<PokeBall>, JsonDeserializer<PokeBall>
{
    @Override
    public PokeBall deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Every required key must be present, because JsonObject.get returns null for a missing
        // key and the following getAs call then throws a NullPointerException.
        JsonObject object = json.getAsJsonObject();

        String name = object.get("name").getAsString();
        String model = object.get("model").getAsString();
        ResourceWithFallback texture = context.deserialize(object.get("texture"), ResourceWithFallback.class);
        // Without a flashingTexture key, the flashing texture is the very same object as the
        // normal texture.
        ResourceWithFallback flashingTexture = object.has("flashingTexture") ?context.deserialize(object.get("flashingTexture"), ResourceWithFallback.class) : texture;
        ResourceWithFallback ballSprite = context.deserialize(object.get("ballSprite"), ResourceWithFallback.class);
        ResourceWithFallback guiSprite = context.deserialize(object.get("guiSprite"), ResourceWithFallback.class);
        String logic = object.get("logic").getAsString();
        JsonArray ja = object.getAsJsonArray("bases");
        String[] bases = new String[ja.size()];
        // Copies the bases in array order, and each element must be a JSON primitive that Gson can
        // read as a string.
        for (int i = 0; i < ja.size(); i++) bases[i] = ja.get(i).getAsString();
        String captureMethod = object.get("captureMethod").getAsString();
        double catchBonus = object.get("catchBonus").getAsDouble();
        double breakChance = object.get("breakChance").getAsDouble();
        double velocityModifier = object.get("velocityModifier").getAsDouble();
        double gravityModifier = object.get("gravityModifier").getAsDouble();
        boolean particles = object.get("particles").getAsBoolean();
        // A missing hasLid counts as true, so only an explicit {"hasLid": false} turns the lid
        // off, and the lidSprite key is then ignored and left null.
        boolean hasLid = !object.has("hasLid") || object.get("hasLid").getAsBoolean();
        ResourceWithFallback lidSprite = hasLid ? context.deserialize(object.get("lidSprite"), ResourceWithFallback.class) : null;

        Rarity itemRarity = Rarity.COMMON;
        // valueOf matches the Rarity constant name exactly and is case-sensitive, so "RARE" works
        // but "rare" throws an IllegalArgumentException.
        if (object.has("itemRarity"))
            itemRarity = Rarity.valueOf(object.get("itemRarity").getAsString());

        // The raw JSON text, json.toString(), is passed along with the parsed values.
        return new PokeBall(name, model, texture, flashingTexture, ballSprite, lidSprite, guiSprite, logic, bases, captureMethod,
                catchBonus, breakChance, velocityModifier, gravityModifier, particles, hasLid, itemRarity, json.toString());
    }

    @Override
    public JsonElement serialize(PokeBall pokeball, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("name", pokeball.getName());
        object.addProperty("model", pokeball.getModel());
        object.add("texture", context.serialize(pokeball.getModelTexture()));
        // flashingTexture is always written, even when it was defaulted from texture on the way
        // in.
        object.add("flashingTexture", context.serialize(pokeball.getFlashingTexture()));
        object.add("ballSprite", context.serialize(pokeball.getBallSprite()));
        object.add("lidSprite", context.serialize(pokeball.getLidSprite()));
        object.add("guiSprite", context.serialize(pokeball.getGUISprite()));
        object.addProperty("logic", pokeball.getLogicPath());
        JsonArray ja = new JsonArray();
        // Writes the bases in the same order that getBases returns them, which matches the order
        // deserialize reads them back.
        for (String base : pokeball.getBases()) ja.add(new JsonPrimitive(base));
        object.add("bases", ja);
        object.addProperty("captureMethod", pokeball.getCaptureMethodID());
        object.addProperty("catchBonus", pokeball.getCatchBonus());
        object.addProperty("breakChance", pokeball.getBreakChance());
        object.addProperty("velocityModifier", pokeball.getVelocityModifier());
        object.addProperty("gravityModifier", pokeball.getGravityModifier());
        object.addProperty("particles", pokeball.hasParticles());
        // hasLid is written explicitly, so the default-to-true rule in deserialize never applies
        // when this output is read back.
        object.addProperty("hasLid", pokeball.hasLid());

        return object;
    }
}
