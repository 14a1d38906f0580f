/*
 * Converts AttackAnimation values to and from JSON through AttackAnimationRegistry. Writing stores
 * only the registry key for the animation. Reading accepts either that bare key, giving a fresh
 * instance of the registered class, or an object whose "id" picks the class that the context then
 * fills from the object's other fields.
 */
package com.pixelmonmod.pixelmon.api.attackAnimations;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AttackAnimationTypeAdapter implements JsonSerializer<AttackAnimation>, JsonDeserializer<AttackAnimation>
{
    /**
     * Shared instance; the class holds no fields, so one adapter can be registered wherever
     * needed.
     */
    public static final AttackAnimationTypeAdapter ADAPTER = new AttackAnimationTypeAdapter();

    @Override
    public JsonElement serialize(AttackAnimation animation, Type type, JsonSerializationContext jsonSerializationContext)
    {
        return jsonSerializationContext.serialize(AttackAnimationRegistry.getKeyForAnimation(animation));
    }

    @Override
    public AttackAnimation deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
    {
        try
        {
            if(jsonElement.isJsonObject())
            {
                return jsonDeserializationContext.deserialize(jsonElement, AttackAnimationRegistry.animations.get(jsonElement.getAsJsonObject().get("id").getAsString()));
            }
            else return AttackAnimationRegistry.animations.get(jsonElement.getAsString()).newInstance();
        }
        catch(Exception e)
        {
            // A missing "id", a key with no registered class or a failing constructor all end
            // here, so callers must handle a null animation rather than a JsonParseException.
            e.printStackTrace();
            return null;
        }
    }
}
