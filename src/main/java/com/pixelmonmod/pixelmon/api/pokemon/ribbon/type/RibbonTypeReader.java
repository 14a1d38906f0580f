package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

/**
 * Turns a JSON object into a RibbonType; its id must match the "type_id" value used in the lookup.
 */
public interface RibbonTypeReader {

    // get the id of the ribbon type
    String id();

    // read the ribbon type from json
    RibbonType read(JsonDeserializationContext context, JsonObject json);
}
