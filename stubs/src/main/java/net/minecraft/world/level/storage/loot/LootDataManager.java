// Stand-in for Minecraft's LootDataManager: plain (loot tables by id, read from data/<namespace>/loot_tables/ of the server's
// data at each reload (the class path's on first use before one), into pools as LootPool tells; unknown ids give the empty table).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootDataManager implements PreparableReloadListener {
    private static final String FOLDER = "loot_tables";
    private final Map<ResourceLocation, LootTable> tables = new ConcurrentHashMap<>();
    private boolean loaded;

    public LootTable m_278676_(ResourceLocation id) {
        this.load();
        return this.tables.getOrDefault(id, LootTable.f_79105_);
    }

    @Override
    public CompletableFuture<Void> m_5540_(PreparableReloadListener.PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor) {
        return barrier.m_6769_(null).thenRunAsync(() -> this.load(manager), gameExecutor);
    }

    private synchronized void load() {
        if (!this.loaded) {
            this.load(new ClasspathResourceManager("data"));
        }
    }

    private synchronized void load(ResourceManager manager) {
        this.loaded = true;
        this.tables.clear();
        Map<ResourceLocation, Resource> found = manager.m_214159_(FOLDER, location -> location.m_135815_().endsWith(".json"));
        for (Map.Entry<ResourceLocation, Resource> entry : found.entrySet()) {
            String path = entry.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(entry.getKey().m_135827_(), path.substring(FOLDER.length() + 1, path.length() - ".json".length()));
            try (Reader reader = entry.getValue().m_215508_()) {
                this.tables.put(id, read(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException | RuntimeException e) {
                // One unreadable table fails the whole load here, whereas Minecraft logs the error
                // and skips only that table.
                throw new IllegalStateException("Cannot read loot table " + id, e);
            }
        }
    }

    private static LootTable read(JsonObject table) {
        List<LootPool> pools = new ArrayList<>();
        if (!table.has("pools")) {
            return new LootTable(pools);
        }
        for (JsonElement element : table.getAsJsonArray("pools")) {
            JsonObject pool = element.getAsJsonObject();
            List<LootPool.Entry> entries = new ArrayList<>();
            for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                JsonObject entry = entryElement.getAsJsonObject();
                String type = entry.get("type").getAsString();
                int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                if (type.endsWith("empty")) {
                    entries.add(new LootPool.Entry(weight, null, null));
                    continue;
                }
                if (!entry.has("name") || !type.endsWith("item")) {
                    continue;
                }
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                ItemStack stack = new ItemStack(item);
                JsonElement count = null;
                if (entry.has("functions")) {
                    for (JsonElement function : entry.getAsJsonArray("functions")) {
                        JsonObject object = function.getAsJsonObject();
                        // The count replaces the stack size even when the function sets add to
                        // true, which in Minecraft adds to the current count instead.
                        if (object.get("function").getAsString().endsWith("set_count")) {
                            count = object.get("count");
                        } else if (object.get("function").getAsString().endsWith("set_nbt")) {
                            try {
                                // This replaces the whole tag, so a second set_nbt drops the
                                // first, whereas Minecraft merges each tag into the stack's tag.
                                stack.m_41751_(TagParser.m_129359_(object.get("tag").getAsString()));
                            } catch (CommandSyntaxException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    }
                }
                entries.add(new LootPool.Entry(weight, stack, count));
            }
            pools.add(new LootPool(pool, entries));
        }
        return new LootTable(pools);
    }
}
