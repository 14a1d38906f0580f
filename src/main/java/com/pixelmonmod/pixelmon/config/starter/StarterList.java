/*
 * Holds the shared starter screen configuration in static fields: starters, global chance specs,
 * options, page colors, two text strings and a loop flag. readFromJson and readFromBuffer both
 * clear everything and then refill it, and writeToBuffer sends the same data in the order
 * readFromBuffer reads it. pick checks a player's choice, gathers specs from global chance rolls
 * and ticked options, creates the starter Pokemon, uses up the pick and adds the Pokemon to the
 * party unless the event is cancelled.
 */
package com.pixelmonmod.pixelmon.config.starter;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.api.SpecificationTypeAdapter;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class StarterList {
    /**
     * The adapters let fromJson handle Color, PokemonSpecification, Starter and StarterOption
     * values; serializeNulls keeps null fields in the output.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(Color.class, new ColorTypeAdapter())
            .registerTypeAdapter(PokemonSpecification.class, new SpecificationTypeAdapter<>(PokemonSpecification.class))
            .registerTypeAdapter(Starter.class, new StarterTypeAdapter())
            .registerTypeAdapter(StarterOption.class, new StarterOptionTypeAdapter())
            .serializeNulls()
            .create();
    /**
     * The getters return these collections and the TEXT array themselves rather than copies, so
     * changes made by callers alter the shared state.
     */
    private static final List<Starter> STARTERS = Lists.newArrayList();
    private static final List<ChanceSpec> CHANCE_SPECS = Lists.newCopyOnWriteArrayList();
    private static final List<StarterOption> OPTIONS = Lists.newCopyOnWriteArrayList();
    private static final Map<Integer, Color> PAGE_COLORS = Maps.newHashMap();
    private static final String[] TEXT = {"", ""};
    /**
     * Opaque blue, returned for any page that has no entry in PAGE_COLORS.
     */
    private static final Color DEFAULT_COLOR = new Color(0, 0, 255, 255);
    private static boolean loop = false;

    private StarterList() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static List<Starter> getStarters() {
        return STARTERS;
    }

    public static List<StarterOption> getOptions() {
        return OPTIONS;
    }

    public static Color getColor(int page) {
        return PAGE_COLORS.getOrDefault(page, DEFAULT_COLOR);
    }

    public static boolean shouldLoop() {
        return loop;
    }

    public static String[] getText() {
        return TEXT;
    }

    /**
     * Returns the spec of each option whose flag is set, in option order. options is indexed up to
     * OPTIONS.size(), so a shorter array throws ArrayIndexOutOfBoundsException, and extra entries
     * are ignored.
     */
    public static List<PokemonSpecification> getExtraSpecs(boolean[] options) {
        List<PokemonSpecification> specs = Lists.newArrayList();
        for (int i = 0; i < OPTIONS.size(); i++) {
            if (options[i]) {
                specs.add(OPTIONS.get(i).spec());
            }
        }
        return specs;
    }

    public static boolean pick(ServerPlayer player, int index, boolean[] options) {
        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
        // Each rejection below returns false before anything changes; only a cancelled event
        // returns false after the pick has been used.
        if (storage.starterPicked) {
            return false;
        }
        if (index < 0 || index >= STARTERS.size()) {
            return false;
        }
        // Exactly one flag per option is required, which keeps the indexing below in bounds.
        if (options.length != OPTIONS.size()) {
            return false;
        }
        Starter starter = STARTERS.get(index);
        List<PokemonSpecification> specs = Lists.newArrayList();
        for (ChanceSpec spec : CHANCE_SPECS) {
            // A chance of exactly 1 is added without calling RandomHelper.getRandomChance. These
            // global specs come before the ticked option specs, and createPokemon places both
            // after the starter's own spec and its passing chance specs.
            if (spec.chance() == 1 || RandomHelper.getRandomChance(spec.chance())) {
                specs.add(spec.spec());
            }
        }
        for (int i = 0; i < OPTIONS.size(); i++) {
            if (options[i]) {
                specs.add(OPTIONS.get(i).spec());
            }
        }
        Pokemon pokemon = starter.createPokemon(specs);
        // The flag is set (and the offer ended) before the event is posted, so a cancelled event
        // still uses up the player's pick.
        storage.starterPicked = true;
        TickHandler.deregisterStarterList(player);
        if (Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, "Starter"))) {
            return false;
        }
        // Reached only when no listener cancelled the event.
        storage.add(pokemon);
        return true;
    }

    private static void reset() {
        // Returns every field to its unloaded state so that a new load never mixes with the
        // previous one.
        STARTERS.clear();
        CHANCE_SPECS.clear();
        OPTIONS.clear();
        PAGE_COLORS.clear();
        loop = false;
        TEXT[0] = "";
        TEXT[1] = "";
    }

    /**
     * Needs the arrays starters, chance_specs, options, page_colors and text, plus a boolean loop.
     * A text array with fewer than two entries leaves the rest as "". The entries are read with this
     * class's own GSON, which has the starter and spec adapters the passed-in one may lack.
     */
    public static void readFromJson(Gson gson, JsonElement json) {
        reset();
        JsonObject object = json.getAsJsonObject();
        for (JsonElement starter : object.getAsJsonArray("starters")) {
            STARTERS.add(GSON.fromJson(starter, Starter.class));
        }
        // Chance specs are built directly from the "spec" and "chance" keys rather than through
        // fromJson.
        for (JsonElement element : object.getAsJsonArray("chance_specs")) {
            CHANCE_SPECS.add(new ChanceSpec(GSON, element.getAsJsonObject()));
        }
        for (JsonElement option : object.getAsJsonArray("options")) {
            OPTIONS.add(GSON.fromJson(option, StarterOption.class));
        }
        for (JsonElement pageColor : object.getAsJsonArray("page_colors")) {
            JsonObject pageColorObj = pageColor.getAsJsonObject();
            int page = pageColorObj.get("page").getAsInt();
            JsonObject color = pageColorObj.getAsJsonObject("color");
            // A page listed twice keeps the last color; r, g, b and a must all be present, and
            // java.awt.Color throws IllegalArgumentException for values outside 0 to 255.
            PAGE_COLORS.put(page, new Color(
                    color.get("r").getAsInt(),
                    color.get("g").getAsInt(),
                    color.get("b").getAsInt(),
                    color.get("a").getAsInt()
            ));
        }
        loop = object.get("loop").getAsBoolean();
        JsonArray text = object.getAsJsonArray("text");
        // Entries after the second are ignored.
        if (text.size() > 0) {
            TEXT[0] = text.get(0).getAsString();
            if (text.size() > 1) {
                TEXT[1] = text.get(1).getAsString();
            }
        }
    }

    public static void writeToBuffer(FriendlyByteBuf buf) {
        // Sections go out as starters, options, page colors, global chance specs, loop and the two
        // texts, with each list preceded by its size; readFromBuffer must read them in exactly
        // this order.
        buf.writeInt(STARTERS.size());
        for (Starter starter : STARTERS) {
            starter.toBuffer(buf);
        }
        buf.writeInt(OPTIONS.size());
        for (StarterOption option : OPTIONS) {
            option.toBuffer(buf);
        }
        buf.writeInt(PAGE_COLORS.size());
        // HashMap iteration order is not fixed, but each color carries its page number, so the
        // receiver rebuilds the same map; each entry is the page followed by four ints for red,
        // green, blue and alpha.
        for (Map.Entry<Integer, Color> pageColor : PAGE_COLORS.entrySet()) {
            buf.writeInt(pageColor.getKey());
            buf.writeInt(pageColor.getValue().getRed());
            buf.writeInt(pageColor.getValue().getGreen());
            buf.writeInt(pageColor.getValue().getBlue());
            buf.writeInt(pageColor.getValue().getAlpha());
        }
        buf.writeInt(CHANCE_SPECS.size());
        for (ChanceSpec spec : CHANCE_SPECS) {
            spec.write(buf);
        }
        buf.writeBoolean(loop);
        buf.m_130070_(TEXT[0]);
        buf.m_130070_(TEXT[1]);
    }

    public static void readFromBuffer(FriendlyByteBuf buf) {
        // Starters read here have empty chance lists because Starter.toBuffer does not send them,
        // while the global chance specs do arrive.
        reset();
        int starterSize = buf.readInt();
        for (int i = 0; i < starterSize; i++) {
            STARTERS.add(new Starter(buf));
        }
        int optionSize = buf.readInt();
        for (int i = 0; i < optionSize; i++) {
            OPTIONS.add(new StarterOption(buf));
        }
        int pageColorSize = buf.readInt();
        for (int i = 0; i < pageColorSize; i++) {
            // The five reads run left to right: page, then red, green, blue and alpha.
            PAGE_COLORS.put(buf.readInt(), new Color(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));
        }
        int chances = buf.readInt();
        for (int i = 0; i < chances; i++) {
            CHANCE_SPECS.add(new ChanceSpec(buf));
        }
        loop = buf.readBoolean();
        TEXT[0] = buf.m_130277_();
        TEXT[1] = buf.m_130277_();
    }
}
