// Stand-in for Minecraft's RecipeManager: plain (holds the recipes it is given, by type; loads no data packs).
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipeManager {
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> recipes = new LinkedHashMap<>();

    public RecipeManager() {
    }

    public void m_44024_(Iterable<RecipeHolder<?>> holders) {
        this.recipes.clear();
        for (RecipeHolder<?> holder : holders) {
            this.recipes.computeIfAbsent(holder.f_291008_().m_6671_(), type -> new ArrayList<>()).add(holder);
        }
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
