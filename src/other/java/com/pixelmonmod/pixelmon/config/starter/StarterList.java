/*
 * Holds the starter configuration in static state: starters, global chance specs, toggle options,
 * colours per page, a loop flag and two text lines. readFromJson fills it from config and
 * readFromBuffer fills it from the network, each clearing everything first. writeToBuffer emits
 * the same sections in the order readFromBuffer consumes them. pick turns a player's choice into a
 * Pokémon, marks the party as having picked, deregisters the player's starter list, posts
 * PokemonReceivedEvent, and adds the Pokémon unless the event is cancelled.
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
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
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
import net.minecraft.util.Tuple;

public class StarterList {

    /**
     * Shared Gson with adapters for colours, specs, starters and options. serializeNulls makes
     * null fields appear as JSON nulls instead of being dropped.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(Color.class, new ColorTypeAdapter())
            .registerTypeAdapter(PokemonSpecification.class, new SpecificationTypeAdapter<>(PokemonSpecification.class))
            .registerTypeAdapter(Starter.class, new StarterTypeAdapter())
            .registerTypeAdapter(StarterOption.class, new StarterOptionTypeAdapter())
            .serializeNulls()
            .create();

    /**
     * Order follows the JSON array, and a position here is the index that pick accepts.
     */
    private static final List<Starter> STARTERS = Lists.newArrayList();
    /**
     * Global chance specs, rolled in pick for whichever starter is chosen, on top of that
     * starter's own chance specs.
     */
    private static final List<Tuple<PokemonSpecification, Integer>> CHANCE_SPECS = Lists.newCopyOnWriteArrayList();
    /**
     * Position i lines up with options[i] in getExtraSpecs and pick.
     */
    private static final List<StarterOption> OPTIONS = Lists.newCopyOnWriteArrayList();
    private static final Map<Integer, Color> PAGE_COLORS = Maps.newHashMap();
    private static boolean LOOP = false;
    /**
     * Always two entries. getText returns this array itself, so a caller's writes change the
     * shared text.
     */
    private static final String[] TEXT = new String[] {"", ""};

    private static final transient Color DEFAULT_COLOR = new Color(0, 0, 255, 255);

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
        return LOOP;
    }

    public static String[] getText() {
        return TEXT;
    }

    /**
     * Collects the spec of each option whose flag is true. The array must have at least as many
     * entries as OPTIONS or indexing throws; extra entries are ignored, unlike pick, which rejects
     * any length mismatch.
     */
    public static List<PokemonSpecification> getExtraSpecs(boolean[] options) {
        List<PokemonSpecification> specs = Lists.newArrayList();
        for (int i = 0; i < OPTIONS.size(); i++) {
            if (options[i]) {
                specs.add(OPTIONS.get(i).getSpec());
            }
        }
        return specs;
    }

    /**
     * Returns false if the player already picked, the index is outside the starter list, the
     * options array is not exactly as long as OPTIONS, or the event is cancelled. For example,
     * with three starters an index of 3 is rejected.
     */
    public static boolean pick(ServerPlayer player, int index, boolean[] options) {
        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
        if (storage.starterPicked) {
            return false;
        }
        if (index < 0 || index >= STARTERS.size()) {
            return false;
        }
        if (options.length != OPTIONS.size()) {
            return false;
        }
        Starter starter = STARTERS.get(index);
        List<PokemonSpecification> specs = Lists.newArrayList();
        for (Tuple<PokemonSpecification, Integer> spec : CHANCE_SPECS) {
            // A rate of 1 is taken without rolling; any other rate r wins with chance 1/r, so 10
            // gives 0.1.
            if (spec.m_14419_() == 1 || RandomHelper.getRandomChance(1.0f / spec.m_14419_())) {
                specs.add(spec.m_14418_());
            }
        }
        for (int i = 0; i < OPTIONS.size(); i++) {
            if (options[i]) {
                specs.add(OPTIONS.get(i).getSpec());
            }
        }
        // Global chance winners and selected options arrive as extra specs. They therefore follow
        // the base spec and the starter's own chance winners in the merged string.
        Pokemon pokemon = starter.createPokemon(specs);
        // The flag is set and the starter list deregistered before the event is posted, so a
        // cancelled event still uses up the player's pick and ends the offer.
        storage.starterPicked = true;
        TickHandler.deregisterStarterList(player);
        PokemonReceivedEvent event = new PokemonReceivedEvent(player, pokemon, "Starter");
        if (Pixelmon.EVENT_BUS.post(event)) {
            return false;
        }
        storage.add(pokemon);
        return true;
    }

    /**
     * Clears the containers in place, so the lists and the array handed out by the getters stay
     * the same objects.
     */
    private static void reset() {
        STARTERS.clear();
        CHANCE_SPECS.clear();
        OPTIONS.clear();
        PAGE_COLORS.clear();
        LOOP = false;
        TEXT[0] = "";
        TEXT[1] = "";
    }

    /**
     * Expects the keys starters, chanceSpecs, options, pageColors, loop and text, read with no
     * presence check, and decodes with the given Gson, which needs the same adapters as GSON. Each
     * colour entry has a page and r, g, b, a values, which java.awt.Color rejects outside 0 to
     * 255. A later entry for the same page replaces an earlier one.
     */
    public static void readFromJson(Gson gson, JsonElement json) {
        reset();
        JsonObject object = json.getAsJsonObject();
        for (JsonElement starter : object.getAsJsonArray("starters")) {
            STARTERS.add(gson.fromJson(starter, Starter.class));
        }
        for (JsonElement element : object.getAsJsonArray("chanceSpecs")) {
            JsonObject object2 = element.getAsJsonObject();
            PokemonSpecification spec = gson.fromJson(object2.get("spec"), PokemonSpecification.class);
            int rate = object2.getAsJsonPrimitive("rate").getAsInt();
            CHANCE_SPECS.add(new Tuple<>(spec, rate));
        }
        for (JsonElement option : object.getAsJsonArray("options")) {
            OPTIONS.add(gson.fromJson(option, StarterOption.class));
        }
        for (JsonElement pageColor : object.getAsJsonArray("pageColors")) {
            JsonObject pageColorObj = pageColor.getAsJsonObject();
            int page = pageColorObj.get("page").getAsInt();
            JsonObject color = pageColorObj.getAsJsonObject("color");
            PAGE_COLORS.put(page, new Color(
                    color.get("r").getAsInt(),
                    color.get("g").getAsInt(),
                    color.get("b").getAsInt(),
                    color.get("a").getAsInt()
            ));
        }
        LOOP = object.get("loop").getAsBoolean();
        JsonArray text = object.getAsJsonArray("text");
        // Text beyond two entries is ignored. With only one entry, the second line keeps the empty
        // string set by reset.
        if (text.size() > 0) {
            TEXT[0] = text.get(0).getAsString();
            if (text.size() > 1) {
                TEXT[1] = text.get(1).getAsString();
            }
        }
    }

    /**
     * Sections go out as starters, options, page colours, global chance specs, loop, then the two
     * text lines, and readFromBuffer must read them in exactly this order. Each colour carries its
     * page number, so the map's iteration order does not matter.
     */
    public static void writeToBuffer(FriendlyByteBuf buf) {
        buf.writeInt(STARTERS.size());
        for (Starter starter : STARTERS) {
            starter.toBuffer(buf);
        }
        buf.writeInt(OPTIONS.size());
        for (StarterOption option : OPTIONS) {
            option.toBuffer(buf);
        }
        buf.writeInt(PAGE_COLORS.size());
        for (Map.Entry<Integer, Color> pageColor : PAGE_COLORS.entrySet()) {
            buf.writeInt(pageColor.getKey());
            buf.writeInt(pageColor.getValue().getRed());
            buf.writeInt(pageColor.getValue().getGreen());
            buf.writeInt(pageColor.getValue().getBlue());
            buf.writeInt(pageColor.getValue().getAlpha());
        }
        buf.writeInt(CHANCE_SPECS.size());
        for (Tuple<PokemonSpecification, Integer> chanceSpec : CHANCE_SPECS) {
            buf.m_130070_(chanceSpec.m_14418_().toString());
            buf.writeInt(chanceSpec.m_14419_());
        }
        buf.writeBoolean(LOOP);
        buf.m_130070_(TEXT[0]);
        buf.m_130070_(TEXT[1]);
    }

    public static void readFromBuffer(FriendlyByteBuf buf) {
        // Each starter read here gets no chance specs of its own, while the global chance specs
        // are carried over.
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
            // Java evaluates arguments left to right, so the page is read first, then red, green,
            // blue and alpha, matching the write order.
            PAGE_COLORS.put(buf.readInt(), new Color(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));
        }
        int chances = buf.readInt();
        for (int i = 0; i < chances; i++) {
            PokemonSpecification specification = PokemonSpecificationProxy.create(buf.m_130277_()).get();
            int chance = buf.readInt();
            CHANCE_SPECS.add(new Tuple<>(specification, chance));
        }
        LOOP = buf.readBoolean();
        TEXT[0] = buf.m_130277_();
        TEXT[1] = buf.m_130277_();
    }
}
