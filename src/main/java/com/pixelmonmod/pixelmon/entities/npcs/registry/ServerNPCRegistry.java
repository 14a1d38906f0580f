/*
 * Holds the server's NPC kinds and shop items in three static stores and sends them to the client.
 * register sorts each NPC file into villagers, shopkeepers or trainers by its "type" field.
 * readTrainerTypes adds more trainer kinds, and Shopkeepers.registerShopItems fills the shop item
 * map. clear empties all of these, so it has to run before a reload or every entry is added twice.
 * encode/decode carry the shop item map, and encodeNPCs/decodeNPCs carry a list of (id, texture)
 * pairs, split into slices that the client gathers in clientNPCs.
 */
package com.pixelmonmod.pixelmon.entities.npcs.registry;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The kinds of villager, trainer and shopkeeper NPCs the datapacks define. Files under
 * data/&lt;namespace&gt;/npcs/ name their kind with "type" ("villager", "shopkeeper", "trainer") and hold
 * the fields of GeneralNPCData, ShopkeeperData or BaseTrainer; config/trainers.json lists trainer
 * kinds and config/shopitems.json the items shops may stock ({"id", "item", "buy", "sell"}).
 */
public class ServerNPCRegistry {
    /**
     * The parser that every NPC, trainer and shop record here goes through; pretty printing only
     * affects JSON it writes.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final Villagers villagers = new Villagers();
    public static final Trainers trainers = new Trainers();
    public static final Shopkeepers shopkeepers = new Shopkeepers();

    /**
     * The NPC kinds the server sent, as the client's editors list them.
     */
    public static final List<ClientNPCData> clientNPCs = Lists.newArrayList();

    /**
     * Leaves clientNPCs alone; only decodeNPCs resets that list.
     */
    public static void clear() {
        villagers.data.clear();
        trainers.data.clear();
        shopkeepers.data.clear();
        shopkeepers.items.clear();
    }

    /**
     * Reads one NPC file.
     */
    public static void register(Gson gson, ResourceLocation location, JsonElement json) {
        // Any failure, such as the element not being an object or a field of the wrong type, is
        // logged with the file's location and only that file is skipped.
        try {
            JsonObject object = json.getAsJsonObject();
            // A missing "type" counts as "villager", and the match ignores case. Any unknown type
            // also falls to the default branch, so "Trainer" goes to trainers but "merchant"
            // becomes a villager.
            String type = object.has("type") ? object.get("type").getAsString().toLowerCase(Locale.ROOT) : "villager";
            switch (type) {
                case "trainer" -> trainers.data.add(GSON.fromJson(object, BaseTrainer.class));
                case "shopkeeper" -> shopkeepers.data.add(GSON.fromJson(object, ShopkeeperData.class));
                default -> villagers.data.add(GSON.fromJson(object, GeneralNPCData.class));
            }
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Bad NPC file " + location, e);
        }
    }

    public static void readTrainerTypes(JsonElement json) {
        // Takes either a bare array or an object holding a "trainers" array; a missing key gives
        // null and nothing is added. Unlike register, a bad element throws to the caller.
        JsonArray array = json.isJsonArray() ? json.getAsJsonArray() : json.getAsJsonObject().getAsJsonArray("trainers");
        if (array == null) {
            return;
        }
        for (JsonElement element : array) {
            trainers.data.add(GSON.fromJson(element, BaseTrainer.class));
        }
    }

    /**
     * Writes the shopkeepers' items for the client (what the shop screens show).
     */
    public static void encode(FriendlyByteBuf buffer) {
        // The count goes first so decode knows how many records follow. Each record is id, item
        // stack, buy, sell, in exactly the order decode reads them.
        buffer.writeInt(shopkeepers.items.size());
        for (BaseShopItem item : shopkeepers.items.values()) {
            buffer.m_130070_(item.id);
            buffer.m_130055_(item.getItem());
            buffer.writeInt(item.buy);
            buffer.writeInt(item.sell);
        }
    }

    public static void decode(FriendlyByteBuf buffer) {
        // The client's map is replaced rather than merged.
        shopkeepers.items.clear();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            // Java evaluates constructor arguments left to right, which matches the write order in
            // encode.
            BaseShopItem item = new BaseShopItem(buffer.m_130277_(), buffer.m_130267_(), buffer.readInt(), buffer.readInt());
            // Keyed by id, so a repeated id keeps the last record.
            shopkeepers.items.put(item.id, item);
        }
    }

    /**
     * Writes one slice (index of total) of the NPC kinds for the client's editors.
     */
    public static void encodeNPCs(FriendlyByteBuf buffer, int index, int total) {
        // Rebuilt on every call with one entry per texture. A kind with no textures sends nothing,
        // and trainers go by name rather than id. Each slice call must see the same lists or the
        // slices won't line up.
        List<ClientNPCData> all = Lists.newArrayList();
        for (GeneralNPCData data : villagers.data) {
            for (String texture : data.textures) {
                all.add(new ClientNPCData(data.id, texture));
            }
        }
        for (BaseTrainer trainer : trainers.data) {
            for (String texture : trainer.textures) {
                all.add(new ClientNPCData(trainer.name, texture));
            }
        }
        // Ceiling division. With 10 entries and total 3, per is 4, so the slices are 0-4, 4-8 and
        // 8-10. Math.max keeps total 0 from dividing by zero, and the clamps turn an index past
        // the end into an empty slice.
        int per = (all.size() + total - 1) / Math.max(1, total);
        int from = Math.min(all.size(), index * per);
        int to = Math.min(all.size(), from + per);
        // Marks the first slice so the client clears its list before adding. Later slices are
        // appended, so slice 0 has to be handled first.
        buffer.writeBoolean(index == 0);
        buffer.writeInt(to - from);
        for (ClientNPCData data : all.subList(from, to)) {
            buffer.m_130070_(data.getID());
            buffer.m_130070_(data.getTexture());
        }
    }

    public static void decodeNPCs(FriendlyByteBuf buffer) {
        if (buffer.readBoolean()) {
            clientNPCs.clear();
        }
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            clientNPCs.add(new ClientNPCData(buffer.m_130277_(), buffer.m_130277_()));
        }
    }

    /**
     * getAll hands out the live list, so a caller that changes it changes the registry.
     */
    public static class Villagers {
        private final List<GeneralNPCData> data = Lists.newArrayList();

        /**
         * A random villager kind, or a plain villager when the datapacks define none.
         */
        public GeneralNPCData getRandom() {
            GeneralNPCData data = RandomHelper.getRandomElementFromList(this.data);
            // The fallback is a new default kind (id "villager", empty lists) and is not added to
            // the list.
            return data == null ? new GeneralNPCData() : data;
        }

        public List<GeneralNPCData> getAll() {
            return this.data;
        }
    }

    public static class Trainers {
        private final List<BaseTrainer> data = Lists.newArrayList();

        @Nullable
        public BaseTrainer get(String name) {
            // Case-insensitive linear search. The first match wins when two trainers share a name;
            // returns null when none matches.
            for (BaseTrainer trainer : this.data) {
                if (trainer.name.equalsIgnoreCase(name)) {
                    return trainer;
                }
            }
            return null;
        }

        /**
         * A random trainer kind that has Pokémon to battle with, or a plain trainer when there is
         * none.
         */
        public BaseTrainer getRandomBaseWithData() {
            // Only trainers whose hasData() is true are candidates. When none qualifies, a new
            // default BaseTrainer is returned and not stored.
            List<BaseTrainer> withData = Lists.newArrayList();
            for (BaseTrainer trainer : this.data) {
                if (trainer.hasData()) {
                    withData.add(trainer);
                }
            }
            BaseTrainer trainer = RandomHelper.getRandomElementFromList(withData);
            return trainer == null ? new BaseTrainer() : trainer;
        }

        public List<BaseTrainer> getAll() {
            return this.data;
        }
    }

    public static class Shopkeepers {
        private final List<ShopkeeperData> data = Lists.newArrayList();
        /**
         * Insertion-ordered, so encode sends items in the order they were registered, and a later
         * id replaces an earlier one in place.
         */
        private final Map<String, BaseShopItem> items = Maps.newLinkedHashMap();

        /**
         * Reads config/shopitems.json: a list (or {"items": [...]}) of {"id", "item", "count", "buy",
         * "sell"}.
         */
        public void registerShopItems(JsonElement json) {
            JsonArray array = json.isJsonArray() ? json.getAsJsonArray() : json.getAsJsonObject().getAsJsonArray("items");
            if (array == null) {
                return;
            }
            for (JsonElement element : array) {
                JsonObject object = element.getAsJsonObject();
                // An entry whose item lookup returns null is skipped.
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(object.get("item").getAsString()));
                if (item == null) {
                    continue;
                }
                // The id defaults to the item name, so two id-less entries for the same item
                // overwrite each other. count defaults to 1, while "buy" and "sell" must be
                // present or getAsInt fails on null.
                String id = object.has("id") ? object.get("id").getAsString() : object.get("item").getAsString();
                int count = object.has("count") ? object.get("count").getAsInt() : 1;
                this.items.put(id, new BaseShopItem(id, new ItemStack(item, count), object.get("buy").getAsInt(), object.get("sell").getAsInt()));
            }
        }

        @Nullable
        public BaseShopItem getItem(String id) {
            return this.items.get(id);
        }

        @Nullable
        public ShopkeeperData getRandom() {
            return RandomHelper.getRandomElementFromList(this.data);
        }

        public List<ShopkeeperData> getAll() {
            return this.data;
        }
    }
}
