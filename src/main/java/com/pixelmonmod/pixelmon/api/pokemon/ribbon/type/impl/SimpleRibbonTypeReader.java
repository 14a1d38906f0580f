package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.chat.Component;

/**
 * Reader with id "simple" that turns a ribbon type's JSON fields into a SimpleRibbonType through
 * its builder.
 */
public class SimpleRibbonTypeReader implements RibbonTypeReader {

    @Override
    public String id() {
        return "simple";
    }

    /**
     * id, translation_key and icon are required, since getAsString on a missing key would throw;
     * icon is parsed through the Gson context. A missing description falls back to the key
     * "pixelmon.ribbon.none.description", while a missing prefix, suffix or override_palette is
     * passed as null, which the built type's getters later return unchanged. For example, JSON
     * with only id, translation_key and icon gives null prefix, suffix and palette.
     */
    @Override
    public RibbonType read(JsonDeserializationContext context, JsonObject json) {
        return SimpleRibbonType.builder()
                .id(json.get("id").getAsString())
                .translationKey(json.get("translation_key").getAsString())
                .icon((ResourceWithFallback)context.deserialize(json.get("icon"), ResourceWithFallback.class))
                .description(json.has("description") ? Component.m_237115_(json.get("description").getAsString()) : Component.m_237115_("pixelmon.ribbon.none.description"))
                .prefix(json.has("prefix") ? Component.m_237115_(json.get("prefix").getAsString()) : null)
                .suffix(json.has("suffix") ? Component.m_237115_(json.get("suffix").getAsString()) : null)
                .palette(json.has("override_palette") ? context.deserialize(json.get("override_palette"), PaletteProperties.class) : null)
                .build();
    }
}
