/*
 * Converts an IAttackAnimation to and from JSON as its registry key string, using
 * AttackAnimationRegistry in both directions.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AttackAnimationTypeAdapter implements JsonSerializer<IAttackAnimation>, JsonDeserializer<IAttackAnimation>
{
	public static final AttackAnimationTypeAdapter ADAPTER = new AttackAnimationTypeAdapter();
	
	@Override
	public JsonElement serialize(IAttackAnimation animation, Type type, JsonSerializationContext ctx)
	{
		// The registry lookup gives null for an animation whose exact class is not registered, and
		// that null is what gets serialized.
		return ctx.serialize(AttackAnimationRegistry.getKeyForAnimation(animation));
	}

	@Override
	public IAttackAnimation deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) throws JsonParseException
	{
		String key = json.getAsString();
		
		try
		{
			// A fresh instance of the registered object's class is built through its no-argument
			// constructor, so the shared registry instance is never handed out.
			return (IAttackAnimation) AttackAnimationRegistry.animations.get(key).getClass().newInstance();
		}
		catch (InstantiationException | IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
		// Reached only when reflective construction throws one of the two caught exceptions.
		return null;
	}

	

}
