/*
 * Converts mounted-flight tuning between JSON and MountedFlyingParameters for Gson. Reading
 * requires eleven members and fills five more from defaults when they are absent, then passes all
 * sixteen by position to the constructor. Writing always emits all sixteen, so written output
 * reads back without relying on the defaults.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;

import java.lang.reflect.Type;

public class MountedFlyingParametersTypeAdapter implements JsonSerializer<MountedFlyingParameters>, JsonDeserializer<MountedFlyingParameters> {
    @Override
    public MountedFlyingParameters deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException if the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();

        // These eleven members are required: JsonObject.get returns null for an absent key, so a
        // missing one ends in a NullPointerException rather than a default.
        float upperAngleLimit = jsonObject.get("upperAngleLimit").getAsFloat();
        float lowerAngleLimit = jsonObject.get("lowerAngleLimit").getAsFloat();
        float maxFlySpeed = jsonObject.get("maxFlySpeed").getAsFloat();
        float decelerationRate = jsonObject.get("decelerationRate").getAsFloat();
        float hoverDecelerationRate = jsonObject.get("hoverDecelerationRate").getAsFloat();
        float accelerationRate = jsonObject.get("accelerationRate").getAsFloat();
        float strafeAccelerationRate = jsonObject.get("strafeAccelerationRate").getAsFloat();
        float strafeRollConversion = jsonObject.get("strafeRollConversion").getAsFloat();
        float turnRate = jsonObject.get("turnRate").getAsFloat();
        float pitchRate = jsonObject.get("pitchRate").getAsFloat();
        // If the value is not a JSON boolean, getAsBoolean parses its text, so anything but "true"
        // (ignoring case) gives false.
        boolean staysHorizontalFlying = jsonObject.get("staysHorizontalFlying").getAsBoolean();

        // Defaults for the five optional members; each is kept unless the JSON has that key, so an
        // object without hoverTicks yields 60.
        float gravityDropPerTick = 0.005f;
        boolean continuousForwardMotion = true;
        int continuousForwardMotionTicks = 5;
        int flyingStaminaCharges = 3;
        int hoverTicks = 60;

        // The has-check keeps the default only when the key is absent; a key present with a JSON
        // null value is a JsonNull, and getAsFloat on it throws.
        if (jsonObject.has("gravityDropPerTick")) {
            gravityDropPerTick = jsonObject.get("gravityDropPerTick").getAsFloat();
        }

        if (jsonObject.has("continuousForwardMotion")) {
            continuousForwardMotion = jsonObject.get("continuousForwardMotion").getAsBoolean();
        }

        if (jsonObject.has("flyingStaminaCharges")) {
            flyingStaminaCharges = jsonObject.get("flyingStaminaCharges").getAsInt();
        }

        if (jsonObject.has("hoverTicks")) {
            hoverTicks = jsonObject.get("hoverTicks").getAsInt();
        }

        if (jsonObject.has("continuousForwardMotionTicks")) {
            continuousForwardMotionTicks = jsonObject.get("continuousForwardMotionTicks").getAsInt();
        }

        // Every value is positional, so order matters: continuousForwardMotionTicks goes before
        // flyingStaminaCharges and hoverTicks here, which is not the order the optional keys are
        // read in.
        return new MountedFlyingParameters(upperAngleLimit, lowerAngleLimit, maxFlySpeed, decelerationRate, hoverDecelerationRate, accelerationRate, strafeAccelerationRate, strafeRollConversion, turnRate, pitchRate, staysHorizontalFlying, gravityDropPerTick, continuousForwardMotion, continuousForwardMotionTicks,
                flyingStaminaCharges, hoverTicks);
    }

    @Override
    public JsonElement serialize(MountedFlyingParameters src, Type typeOfSrc, JsonSerializationContext context) {
        // Key names must match those read in deserialize, or the written JSON cannot be read back.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("upperAngleLimit", new JsonPrimitive(src.getUpperAngleLimit()));
        jsonObject.add("lowerAngleLimit", new JsonPrimitive(src.getLowerAngleLimit()));
        jsonObject.add("maxFlySpeed", new JsonPrimitive(src.getMaxFlySpeed()));
        jsonObject.add("decelerationRate", new JsonPrimitive(src.getDecelerationRate()));
        jsonObject.add("hoverDecelerationRate", new JsonPrimitive(src.getHoverDecelerationRate()));
        jsonObject.add("accelerationRate", new JsonPrimitive(src.getAccelerationRate()));
        jsonObject.add("strafeAccelerationRate", new JsonPrimitive(src.getStrafeAccelerationRate()));
        jsonObject.add("strafeRollConversion", new JsonPrimitive(src.getStrafeRollConversion()));
        jsonObject.add("turnRate", new JsonPrimitive(src.getTurnRate()));
        jsonObject.add("pitchRate", new JsonPrimitive(src.getPitchRate()));
        jsonObject.add("staysHorizontalFlying", new JsonPrimitive(src.isStaysHorizontalFlying()));

        // The optional members are written even when they equal their defaults, so the JSON spells
        // out every value.
        jsonObject.add("gravityDropPerTick", new JsonPrimitive(src.getGravityDropPerTick()));

        jsonObject.add("continuousForwardMotion", new JsonPrimitive(src.getContinuousForwardMotion()));
        jsonObject.add("continuousForwardMotionTicks", new JsonPrimitive(src.getContinuousForwardMotionTicks()));

        jsonObject.add("flyingStaminaCharges", new JsonPrimitive(src.getFlyingStaminaCharges()));
        jsonObject.add("hoverTicks", new JsonPrimitive(src.getHoverTicks()));
        return jsonObject;
    }
}
