/*
 * Maps a form's tag set to and from a bare JSON array of strings, with no wrapping object.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.pokemon.species.tags.FormTags;

import java.lang.reflect.Type;
import java.util.Set;

public class FormTagsTypeAdapter implements JsonSerializer<FormTags>, JsonDeserializer<FormTags> {

    @Override
    public FormTags deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A hash set drops repeated tags and keeps no order, so ["a","a","b"] becomes two tags and
        // may serialize back in a different order.
        Set<String> tags = Sets.newHashSet();
        // Each element must be a primitive; getAsString throws for a nested object or array.
        for (JsonElement element : json.getAsJsonArray()) {
            tags.add(element.getAsString());
        }
        return new FormTags(tags);
    }

    @Override
    public JsonElement serialize(FormTags src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        // The array order follows whatever order getTags() iterates in.
        for (String tag : src.getTags()) {
            array.add(new JsonPrimitive(tag));
        }
        return array;
    }
}
