/*
 * Describes one starter choice: a base specification, chance specs rolled when it is handed out,
 * and page, x, y and scale values. It converts to and from JSON with all of its fields, and to and
 * from a buffer without the chance specs. createPokemon builds the real Pokemon by joining spec
 * strings, while getDisplay builds a preview with no random parts from the base spec and the
 * ticked options.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Specification for a starter.
 */
public record Starter(PokemonSpecification spec, List<ChanceSpec> chanceSpecs, int page, int x, int y, int scale) {
    public Starter(PokemonSpecification spec, List<ChanceSpec> chanceSpecs, int page, int x, int y, int scale) {
        this.spec = spec;
        // List.copyOf gives an unmodifiable copy, so every other constructor ends here with a list
        // that callers cannot change afterwards; a null list or a null element throws
        // NullPointerException.
        this.chanceSpecs = List.copyOf(chanceSpecs);
        this.page = page;
        this.x = x;
        this.y = y;
        this.scale = scale;
    }

    public Starter(PokemonSpecification spec, Consumer<ImmutableList.Builder<ChanceSpec>> chanceSpecs, int page, int x, int y, int scale) {
        this(spec, listFromBuilderConsumer(chanceSpecs), page, x, y, scale);
    }

    public Starter(PokemonSpecification spec, Collection<ChanceSpec> chanceSpecs, int page, int x, int y, int scale) {
        this(spec, List.copyOf(chanceSpecs), page, x, y, scale);
    }

    public Starter(PokemonSpecification spec, int page, int x, int y, int scale) {
        this(spec, List.of(), page, x, y, scale);
    }

    public Starter(JsonObject json, JsonDeserializationContext ctx) {
        // Expects the keys spec, chance_specs, page, x, y and scale, the same ones toJson writes;
        // specs go through the context so the registered specification adapter decodes them.
        this(ctx.deserialize(json.get("spec"), PokemonSpecification.class),
                listFromJsonArray(json.getAsJsonArray("chance_specs"), ctx),
                json.get("page").getAsInt(),
            json.get("x").getAsInt(),
            json.get("y").getAsInt(),
            json.get("scale").getAsInt());
    }

    public Starter(FriendlyByteBuf buf) {
        // Reads the spec string and then four ints in the order toBuffer wrote them, relying on
        // left-to-right argument evaluation; chance specs are not on the wire, so the list starts
        // empty.
        this(PokemonSpecificationProxy.create(buf.m_130277_()).get(), Lists.newArrayList(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    private static ImmutableList<ChanceSpec> listFromBuilderConsumer(Consumer<ImmutableList.Builder<ChanceSpec>> consumer) {
        ImmutableList.Builder<ChanceSpec> builder = ImmutableList.builder();
        consumer.accept(builder);
        return builder.build();
    }

    private static ImmutableList<ChanceSpec> listFromJsonArray(JsonArray array, JsonDeserializationContext ctx) {
        ImmutableList.Builder<ChanceSpec> builder = ImmutableList.builder();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            // Each entry needs a "spec" and a numeric "chance"; a missing chance ends in an
            // exception.
            builder.add(new ChanceSpec(ctx.deserialize(object.get("spec"), PokemonSpecification.class),
                    object.getAsJsonPrimitive("chance").getAsDouble()));
        }
        return builder.build();
    }

    public JsonObject toJson(JsonSerializationContext ctx) {
        JsonObject json = new JsonObject();
        json.add("spec", ctx.serialize(this.spec));
        JsonArray array = new JsonArray();
        for (ChanceSpec spec : this.chanceSpecs) {
            JsonObject object = new JsonObject();
            object.add("spec", ctx.serialize(spec.spec()));
            object.addProperty("chance", spec.chance());
            array.add(object);
        }
        json.add("chance_specs", array);
        json.addProperty("page", this.page);
        json.addProperty("x", this.x);
        json.addProperty("y", this.y);
        json.addProperty("scale", this.scale);
        return json;
    }

    public void toBuffer(FriendlyByteBuf buf) {
        buf.m_130070_(this.spec.toString());
        buf.writeInt(this.page);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.scale);
    }

    public Pokemon createPokemon(List<PokemonSpecification> extraSpecs) {
        // Builds one spec string from the base spec, then each chance spec whose roll passes, then
        // every extra spec, joined by spaces. With base S, chance specs A (passes) and B (fails),
        // and extra E, the result is "S A E".
        StringBuilder specBuilder = new StringBuilder(this.spec.toString());
        for (ChanceSpec spec : this.chanceSpecs) {
            if (RandomHelper.getRandomChance(spec.chance())) {
                specBuilder.append(" ").append(spec.spec().toString());
            }
        }
        for (PokemonSpecification spec : extraSpecs) {
            specBuilder.append(" ").append(spec);
        }
        // The joined string is parsed again into a single specification, and the Pokemon is
        // created from that.
        return PokemonSpecificationProxy.create(specBuilder.toString()).get().create();
    }

    public Pokemon getDisplay(boolean[] options) {
        // Only the base spec and the option specs are used and chance specs are not rolled;
        // options needs at least as many entries as StarterList has options.
        Pokemon pokemon = this.spec.create();
        for (PokemonSpecification spec : StarterList.getExtraSpecs(options)) {
            spec.apply(pokemon);
        }
        return pokemon;
    }
}
