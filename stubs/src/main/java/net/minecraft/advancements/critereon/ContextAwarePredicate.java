// Stand-in for Minecraft's ContextAwarePredicate: plain (the player conditions of an advancement criterion; every player passes).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ContextAwarePredicate
{
    public static final ContextAwarePredicate EMPTY = new ContextAwarePredicate();

    public JsonElement m_285787_()
    {
        return new JsonObject();
    }
}
