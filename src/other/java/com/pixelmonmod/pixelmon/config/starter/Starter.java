/*
 * Describes one starter choice: a base spec, chance specs that may be added to it, the page it
 * sits on, and its x, y and scale. It is read from and written to config JSON through a JSON
 * context. It is also sent over the network as a buffer that carries everything except the chance
 * specs. createPokemon merges the base spec, rolled chance specs and caller-supplied specs into
 * one spec string and parses it, while getDisplay builds a cached preview from the base spec and
 * the selected options.
 */
package com.pixelmonmod.pixelmon.config.starter;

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

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Tuple;

public class Starter {
    private final PokemonSpecification spec;
    /**
     * Each entry pairs a spec with a rate r, which gives a 1/r chance per roll; a rate of 4 means
     * 0.25.
     */
    private final List<Tuple<PokemonSpecification, Integer>> chanceSpecs;

    private final int page;
    private final int x;
    private final int y;
    private final int scale;

    /**
     * Preview built by getDisplay; null means it is rebuilt on the next call.
     */
    private transient Pokemon display = null;

    /**
     * Every key is read without a presence check, so spec, chanceSpecs, page, x, y and scale must
     * all be in the object.
     */
    public Starter(JsonObject json, JsonDeserializationContext ctx) {
        this.spec = ctx.deserialize(json.get("spec"), PokemonSpecification.class);
        this.chanceSpecs = Lists.newArrayList();
        for (JsonElement element : json.getAsJsonArray("chanceSpecs")) {
            JsonObject object = element.getAsJsonObject();
            PokemonSpecification spec = ctx.deserialize(object.get("spec"), PokemonSpecification.class);
            int rate = object.getAsJsonPrimitive("rate").getAsInt();
            this.chanceSpecs.add(new Tuple<>(spec, rate));
        }

        this.page = json.get("page").getAsInt();
        this.x = json.get("x").getAsInt();
        this.y = json.get("y").getAsInt();
        this.scale = json.get("scale").getAsInt();
    }

    /**
     * Reads fields in the order toBuffer writes them. chanceSpecs stays empty because the buffer
     * does not carry them, so on the reading side createPokemon only adds the caller's specs.
     */
    public Starter(FriendlyByteBuf buf) {
        this.spec = PokemonSpecificationProxy.create(buf.m_130277_()).get();
        this.chanceSpecs = Lists.newArrayList();
        this.page = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.scale = buf.readInt();
    }

    public JsonObject toJson(JsonSerializationContext ctx) {
        JsonObject json = new JsonObject();
        json.add("spec", ctx.serialize(this.spec));

        JsonArray array = new JsonArray();
        for (Tuple<PokemonSpecification, Integer> spec : this.chanceSpecs) {
            JsonObject object = new JsonObject();
            object.add("spec", ctx.serialize(spec.m_14418_()));
            object.addProperty("rate", spec.m_14419_());

            array.add(object);
        }
        json.add("chanceSpecs", array);

        json.addProperty("page", this.page);
        json.addProperty("x", this.x);
        json.addProperty("y", this.y);
        json.addProperty("scale", this.scale);
        return json;
    }

    public void toBuffer(FriendlyByteBuf buf) {
        // Only the spec's string form is written, and the buffer constructor re-parses it.
        buf.m_130070_(this.spec.toString());
        // chance specs are server only
        buf.writeInt(this.page);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.scale);
    }

    public Pokemon createPokemon(List<PokemonSpecification> extraSpecs) {
        // Specs are joined by single spaces into one string: the base spec first, then chance
        // specs that win their roll, then extraSpecs in list order. The result is parsed once.
        StringBuilder specBuilder = new StringBuilder(this.spec.toString());
        for (Tuple<PokemonSpecification, Integer> spec : this.chanceSpecs) {
            if (RandomHelper.getRandomChance(1.0F / spec.m_14419_())) {
                specBuilder.append(" ").append(spec.m_14418_());
            }
        }
        for (PokemonSpecification spec : extraSpecs) {
            specBuilder.append(" ").append(spec);
        }
        return PokemonSpecificationProxy.create(specBuilder.toString()).get().create();
    }

    public Pokemon getDisplay(boolean[] options) {
        // The options only matter on the first call after a reset; later calls return the same
        // instance even with different options until resetDisplay runs. Chance specs are not
        // rolled for the preview.
        if (this.display == null) {
            this.display = this.spec.create();
            for (PokemonSpecification spec : StarterList.getExtraSpecs(options)) {
                spec.apply(this.display);
            }
        }
        return this.display;
    }

    public void resetDisplay() {
        this.display = null;
    }

    public int getPage() {
        return page;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getScale() {
        return scale;
    }
}
