/*
 * Reads and writes a species' Movement block through Gson. Four required booleans are read
 * directly. Three nested parameter objects go back to the Gson context, which hands each to the
 * adapter registered for its type. Mounted flight logic is decoded with a Mojang codec; it is
 * optional, and a decoding failure is logged rather than thrown, leaving it null.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.ControlledMovementLogic;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.RidingOffsets;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying.FlyingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.swimming.SwimmingParameters;

import java.lang.reflect.Type;

public class MovementTypeAdapter implements JsonSerializer<Movement>, JsonDeserializer<Movement> {

    @Override
    public Movement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Required: a missing key makes get return null and the getAsBoolean call throw.
        boolean rideable = object.get("rideable").getAsBoolean();
        boolean canFly = object.get("canFly").getAsBoolean();
        boolean canSurf = object.get("canSurf").getAsBoolean();
        boolean canRideShoulder = object.get("canRideShoulder").getAsBoolean();

        // The context dispatches to whatever Gson has registered for each target class, so the
        // parsing rules for these nested objects live outside this class.
        RidingOffsets ridingOffsets = context.deserialize(object.get("ridingOffsets"), RidingOffsets.class);
        SwimmingParameters swimmingParameters = context.deserialize(object.get("swimmingParameters"), SwimmingParameters.class);
        FlyingParameters flyingParameters = context.deserialize(object.get("flyingParameters"), FlyingParameters.class);

        // Stays null when the key is absent or the codec rejects the value, so the Movement is
        // built either way.
        ControlledMovementLogic flyingMovementLogic = null;
        if (object.has("mountedFlyingParameters")) {
            DataResult<ControlledMovementLogic> mountedFlyingParameters = ControlledMovementLogic.CODEC.parse(JsonOps.INSTANCE, object.get("mountedFlyingParameters"));
            // result() is empty on failure; the error branch can then call error().get() because a
            // failed DataResult carries its error.
            ControlledMovementLogic result = mountedFlyingParameters.result().orElse(null);
            if (result != null) flyingMovementLogic = result;
            else {
                Pixelmon.LOGGER.error("There was an error reading flying movement logic: " + mountedFlyingParameters.error().get().message());
            }
        }


        return new Movement(rideable, canFly, canSurf, canRideShoulder, ridingOffsets,
                swimmingParameters, flyingParameters, flyingMovementLogic);
    }

    @Override
    public JsonElement serialize(Movement src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty("rideable", src.isRideable());
        object.addProperty("canFly", src.canFly());
        object.addProperty("canSurf", src.canSurf());
        object.addProperty("canRideShoulder", src.canRideShoulder());
        object.add("ridingOffsets", context.serialize(src.getRidingOffsets()));
        object.add("swimmingParameters", context.serialize(src.getSwimmingParameters()));
        object.add("flyingParameters", context.serialize(src.getFlyingParameters()));
        // Written through the Gson context under the same key that deserialize feeds to the codec.
        object.add("mountedFlyingParameters", context.serialize(src.getMountedFlyingParameters()));
        return object;
    }
}
