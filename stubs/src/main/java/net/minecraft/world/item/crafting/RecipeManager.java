// Stand-in for Minecraft's RecipeManager: working (the reload listener that reads every pack's data/<ns>/recipes/**.json through the serializer its "type" names, and holds the recipes by type).
package net.minecraft.world.item.crafting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Container;
import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipeManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Logger LOGGER = LogUtils.getLogger();
    private Map<RecipeType<?>, List<RecipeHolder<?>>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
        super(GSON, "recipes");
    }

    /** Replaces the recipes with those the packs hold; a file whose type has no serializer or that does not decode is left out, with an error. */
    @Override
    @SuppressWarnings("unchecked")
    protected void m_5787_(Object prepared, ResourceManager manager, ProfilerFiller profiler) {
        List<RecipeHolder<?>> holders = new ArrayList<>();
        for (Map.Entry<ResourceLocation, JsonElement> entry : ((Map<ResourceLocation, JsonElement>) prepared).entrySet()) {
            try {
                holders.add(m_44045_(entry.getKey(), GsonHelper.m_13918_(entry.getValue(), "top element")));
            } catch (IllegalArgumentException | JsonParseException e) {
                LOGGER.error("Parsing error loading recipe {}", entry.getKey(), e);
            }
        }
        this.m_44024_(holders);
        LOGGER.info("Loaded {} recipes", holders.size());
    }

    public static RecipeHolder<?> m_44045_(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.m_13906_(json, "type");
        RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_6612_(new ResourceLocation(type))
                .orElseThrow(() -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
        Recipe<?> recipe = serializer.m_292673_().parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> {
            throw new JsonParseException(message);
        });
        return new RecipeHolder<>(id, recipe);
    }

    /**
     * Holders sharing an id are all kept here and no map by id is built; the game's replaceRecipes
     * throws on a duplicate id.
     */
    public void m_44024_(Iterable<RecipeHolder<?>> holders) {
        Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();
        for (RecipeHolder<?> holder : holders) {
            byType.computeIfAbsent(holder.f_291008_().m_6671_(), type -> new ArrayList<>()).add(holder);
        }
        this.recipes = byType;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<RecipeHolder<T>> m_44013_(RecipeType<T> type) {
        List<RecipeHolder<T>> list = new ArrayList<>();
        for (RecipeHolder<?> holder : this.recipes.getOrDefault(type, List.of())) {
            list.add((RecipeHolder<T>) holder);
        }
        return list;
    }
}
