/*
 * Gson adapter that reads animation data into the subclass named by its "type" key. Reading looks
 * up the EffectType by that name and builds one instance from its supplier, used only to learn the
 * class. The context then deserializes the whole object as that class. Writing adds the EffectType
 * name, so the output can be read back the same way.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;

import java.lang.reflect.Type;

/**
 * Reads animation data by its "type" (an EffectType name) into that type's data class.
 */
public class AttackAnimationDataAdapter implements JsonSerializer<AttackAnimationData>, JsonDeserializer<AttackAnimationData> {

    public static final AttackAnimationDataAdapter ADAPTER = new AttackAnimationDataAdapter();

    @Override
    public AttackAnimationData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // A missing "type" key makes get return null and getAsString throw a NullPointerException.
        // An unknown name makes valueOf throw IllegalArgumentException.
        EffectType type = EffectType.valueOf(object.get("type").getAsString());
        return context.deserialize(json, type.getDataSupplier().get().getClass());
    }

    @Override
    public JsonElement serialize(AttackAnimationData src, Type typeOfSrc, JsonSerializationContext context) {
        // Only an object result gets the "type" key added; any other JSON form is returned without
        // it.
        JsonElement element = context.serialize(src);
        if (element.isJsonObject()) {
            element.getAsJsonObject().add("type", new JsonPrimitive(src.getEffectType().name()));
        }
        return element;
    }
}
