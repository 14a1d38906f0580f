/*
 * Gson adapter for ZMove. Reading accepts either a bare primitive, taken as the Z-Move's name, or
 * an object whose three keys are each optional. Absent keys keep the no-argument defaults: null
 * name, power 0, null effect. Writing always includes power and includes the name and effect only
 * when they are non-null, so the object form reads back to the same values.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads a Z-Move as an object ({"attackName": ..., "power": ..., "effect": ...}) or as the name
 * of the Z-Move alone.
 */
public class ZMoveAdapter implements JsonSerializer<ZMove>, JsonDeserializer<ZMove> {

    @Override
    public ZMove deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ZMove zMove = new ZMove();
        // A plain string such as "Breakneck Blitz" yields a ZMove with that name, power 0 and no
        // effect.
        if (json.isJsonPrimitive()) {
            zMove.attackName = json.getAsString();
            return zMove;
        }
        // A JSON value that is neither a primitive nor an object makes getAsJsonObject throw.
        JsonObject object = json.getAsJsonObject();
        if (object.has("attackName")) {
            zMove.attackName = object.get("attackName").getAsString();
        }
        if (object.has("power")) {
            zMove.power = object.get("power").getAsInt();
        }
        if (object.has("effect")) {
            zMove.effect = object.get("effect").getAsString();
        }
        return zMove;
    }

    @Override
    public JsonElement serialize(ZMove src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        if (src.attackName != null) {
            object.add("attackName", new JsonPrimitive(src.attackName));
        }
        // power is written even when it is 0; reading it back gives the same 0 that an absent key
        // would.
        object.add("power", new JsonPrimitive(src.power));
        if (src.effect != null) {
            object.add("effect", new JsonPrimitive(src.effect));
        }
        return object;
    }
}
