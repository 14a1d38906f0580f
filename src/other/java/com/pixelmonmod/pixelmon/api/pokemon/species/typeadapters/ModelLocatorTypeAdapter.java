/*
 * Converts ModelLocator to and from JSON, partly with explicit keys and partly by reflection. The
 * factory type, predicate and pqc list are read by name. Then each float field of ModelLocator is
 * filled from a JSON key of the same name, when present. Writing handles floats the same way, but
 * on the client it skips any float equal to the one in a default locator, so only differences are
 * stored; on the server every float is written.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.client.models.ModelFactoryFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModelLocatorTypeAdapter implements JsonSerializer<ModelLocator>, JsonDeserializer<ModelLocator> {
    /**
     * Built only on the physical client; null on the server, where serialize then writes every
     * float.
     */
    private static ModelLocator DEFAULTS;
    /**
     * Declared fields include private ones, hence the setAccessible calls around each reflective
     * read and write.
     */
    private static final Field[] FIELDS = ModelLocator.class.getDeclaredFields();

    static {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            DEFAULTS = new ModelLocator(ModelFactoryFactory.NORMAL, null, Lists.newArrayList());
        } else {
            DEFAULTS = null;
        }
    }

    @Override
    public ModelLocator deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // Enum lookup by exact constant name; an unknown name throws IllegalArgumentException.
        ModelFactoryFactory factory = ModelFactoryFactory.valueOf(object.get("factoryType").getAsString());
        ModelPredicate predicate = this.getPredicate(object);

        List<Pair<String,String>> pqc = Lists.newArrayList();
        for (JsonElement element : object.get("pqc").getAsJsonArray()) {
            // A bare string serves as both resource and fallback, so "a" becomes the pair (a, a);
            // an object supplies the two separately.
            if (element.isJsonPrimitive()) {
                pqc.add(Pair.of(element.getAsString(), element.getAsString()));
            } else {
                JsonObject jsonObject = element.getAsJsonObject();
                pqc.add(Pair.of(jsonObject.get("resource").getAsString(), jsonObject.get("fallback").getAsString()));
            }
        }

        ModelLocator locator = new ModelLocator(factory, predicate, pqc);

        // Only float fields are touched, and only those whose name appears as a key; the rest keep
        // what the constructor set. A failed set is printed and that field is skipped.
        for (Field field : FIELDS) {
            if (field.getType().equals(float.class)) {
                String name = field.getName();
                if (object.has(name)) {
                    field.setAccessible(true);
                    try {
                        field.set(locator, object.get(name).getAsFloat());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    field.setAccessible(false);
                }
            }
        }

        return locator;
    }

    private ModelPredicate getPredicate(JsonObject object) {
        // An absent or unparsable predicate falls back to AlwaysModelPredicate, so a bad predicate
        // is logged rather than thrown.
        if (!object.has("modelPredicate")) return AlwaysModelPredicate.INSTANCE;
        DataResult<ModelPredicate> modelPredicate = ModelPredicate.CODEC.parse(JsonOps.INSTANCE, object.get("modelPredicate"));
        ModelPredicate result = modelPredicate.result().orElse(null);
        if (result != null) return result;
        Pixelmon.LOGGER.error("There was an error reading model predicate: {}", modelPredicate.error().get().message());
        return AlwaysModelPredicate.INSTANCE;
    }

    @Override
    public JsonElement serialize(ModelLocator src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        JsonArray pqc = new JsonArray();
        // Every pair is written in object form, so an entry read from a bare string comes back as
        // an object with equal resource and fallback.
        for (Pair<String, String> pair : src.getPQCs()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resource", pair.getFirst());
            jsonObject.addProperty("fallback", pair.getSecond());
            pqc.add(jsonObject);
        }

        object.addProperty("factoryType", src.getFactoryType().name());
        object.add("pqc", pqc);

        for (Field field : FIELDS) {
            if (field.getType().equals(float.class)) {
                String name = field.getName();
                // Skips a float field whose name matches a key already written, such as
                // factoryType or pqc.
                if (!object.has(name)) {
                    field.setAccessible(true);
                    try {
                        float valueSrc = (float) field.get(src);
                        // Without defaults every float value is written
                        if (DEFAULTS == null || valueSrc != (float) field.get(DEFAULTS)) {
                            // The check above uses !=, so a NaN value never equals its default and
                            // is always written.
                            object.addProperty(name, valueSrc);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    field.setAccessible(false);
                }
            }
        }

        return object;
    }
}
