/*
 * Holds one file's spawn entries and the Gson instance that loads and saves them. Reading a set
 * goes through the set adapter, which lets Gson fill the fields and then points each entry back at
 * its set. Each element of the list goes through the entry adapter, which picks the concrete
 * SpawnInfo class from the "spawnInfoType" member using the kind registry. The static block fills
 * that registry with three kinds before building the Gson. onImport, run on a loaded set, drops
 * null entries and resolves each entry's strings.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.npcs.SpawnInfoNPC;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.wormholes.SpawnInfoWormhole;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;

/**
 * A file of spawn entries, usually those of one species. Files live in
 * data/&lt;namespace&gt;/spawning/&lt;category&gt;/ (standard, legendaries, fishing...):
 * {"id": "Pikachu", "spawnInfos": [{"spawnInfoType": "pokemon", "spec": "pikachu", ...}]}.
 */
public class SpawnSet {
    public static final Class<SpawnSet> CLASS = SpawnSet.class;
    public static final Gson GSON;

    public String id;
    /**
     * Gson overwrites this default whenever the file has the member, so it can end up null when
     * the file says "spawnInfos": null.
     */
    public List<SpawnInfo> spawnInfos = Lists.newArrayList();

    /**
     * Links every entry to this set and works out what the file's strings stand for.
     */
    public void onImport() {
        if (this.spawnInfos == null) {
            this.spawnInfos = Lists.newArrayList();
        }
        // Entries written as JSON null are read as null by the entry adapter, and they are removed
        // here so the loop below needs no null check.
        this.spawnInfos.removeIf(info -> info == null);
        for (SpawnInfo info : this.spawnInfos) {
            info.set = this;
            info.onImport();
        }
    }

    @Override
    public String toString() {
        return "SpawnSet{" + this.id + ", " + this.spawnInfos.size() + " entries}";
    }

    /**
     * Reads and writes entries as their own kind, named by "spawnInfoType" (pokemon when missing).
     */
    private static class SpawnInfoAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!SpawnInfo.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // Kept in a local because inside the anonymous adapter below, this would refer to the
            // adapter rather than the factory.
            TypeAdapterFactory factory = this;
            TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<T>) new TypeAdapter<SpawnInfo>() {
                @Override
                public void write(JsonWriter out, SpawnInfo info) throws IOException {
                    if (info == null) {
                        out.nullValue();
                        return;
                    }
                    // Passing this factory as the one to skip gives the plain reflective adapter
                    // for the runtime class, so the subclass's own fields are written without
                    // coming back here.
                    TypeAdapter<SpawnInfo> delegate = (TypeAdapter<SpawnInfo>) gson.getDelegateAdapter(factory, TypeToken.get(info.getClass()));
                    JsonObject object = delegate.toJsonTree(info).getAsJsonObject();
                    // typeID is transient and left out by the delegate, so it is added here for
                    // read to find; addProperty replaces any member of the same name.
                    object.addProperty("spawnInfoType", info.typeID);
                    elementAdapter.write(out, object);
                }

                @Override
                public SpawnInfo read(JsonReader in) throws IOException {
                    JsonElement json = elementAdapter.read(in);
                    if (json == null || json.isJsonNull()) {
                        return null;
                    }
                    JsonObject object = json.getAsJsonObject();
                    // Names are lowercased to match the keys registerSpawnInfoType stores, so
                    // "Pokemon" and "pokemon" find the same class; an entry without the member
                    // uses the Pokémon kind's id.
                    String typeID = object.has("spawnInfoType") ? object.get("spawnInfoType").getAsString().toLowerCase(Locale.ROOT) : SpawnInfoPokemon.TYPE_ID_POKEMON;
                    Class<? extends SpawnInfo> clazz = SpawnInfo.spawnInfoTypes.get(typeID);
                    if (clazz == null) {
                        // This exception leaves read, so the set being read fails with it rather
                        // than skipping the one entry.
                        throw new JsonParseException("Unknown spawnInfoType: " + typeID);
                    }
                    return gson.getDelegateAdapter(factory, TypeToken.get(clazz)).fromJsonTree(object);
                }
            };
        }
    }

    /**
     * Links each entry read to its set, so code that looks at an entry before the set is loaded
     * (the loader's checks) finds it.
     */
    private static class SpawnSetAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only SpawnSet itself is matched, not its subclasses.
            if (type.getRawType() != SpawnSet.class) {
                return null;
            }
            // Skipping this factory gives the adapter Gson would otherwise use, so fields are
            // filled as usual and no recursion occurs.
            TypeAdapter<SpawnSet> delegate = (TypeAdapter<SpawnSet>) gson.getDelegateAdapter(this, type);
            return (TypeAdapter<T>) new TypeAdapter<SpawnSet>() {
                @Override
                public void write(JsonWriter out, SpawnSet set) throws IOException {
                    delegate.write(out, set);
                }

                @Override
                public SpawnSet read(JsonReader in) throws IOException {
                    SpawnSet set = delegate.read(in);
                    if (set != null && set.spawnInfos != null) {
                        for (SpawnInfo info : set.spawnInfos) {
                            if (info != null) {
                                info.set = set;
                            }
                        }
                    }
                    return set;
                }
            };
        }
    }

    /**
     * A value written in files as one string.
     */
    private static class StringAdapter<T> extends TypeAdapter<T> {
        private final Function<String, T> reader;
        private final Function<T, String> writer;

        StringAdapter(Function<String, T> reader, Function<T, String> writer) {
            this.reader = reader;
            this.writer = writer;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(this.writer.apply(value));
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // A JSON null is consumed and returned as null without calling the reader function.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return this.reader.apply(in.nextString());
        }
    }

    static {
        // Any use of GSON first runs this block, so the three kinds are in the registry before any
        // entry is read.
        SpawnInfo.registerSpawnInfoType(SpawnInfoPokemon.TYPE_ID_POKEMON, SpawnInfoPokemon.class);
        SpawnInfo.registerSpawnInfoType(SpawnInfoNPC.TYPE_ID_NPC, SpawnInfoNPC.class);
        SpawnInfo.registerSpawnInfoType(SpawnInfoWormhole.TYPE_ID_WORMHOLE, SpawnInfoWormhole.class);
        // The two factories handle disjoint types, so their order does not matter here; TagEntry
        // and ResourceLocation values are read and written as single strings.
        GSON = new GsonBuilder()
                .setPrettyPrinting()
                .registerTypeAdapterFactory(new SpawnInfoAdapterFactory())
                .registerTypeAdapterFactory(new SpawnSetAdapterFactory())
                .registerTypeAdapter(TagEntry.class, new StringAdapter<>(TagEntry::parse, TagEntry::toString))
                .registerTypeAdapter(ResourceLocation.class, new StringAdapter<>(ResourceLocation::new, ResourceLocation::toString))
                .create();
    }
}
