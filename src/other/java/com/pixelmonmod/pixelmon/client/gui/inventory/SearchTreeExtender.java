/*
 * Adds Poké Ball items and their lids, TCG cards and the essence jar to the client's item search
 * tree, so each can be found by a search id. On every resource reload, it first removes the
 * ItemStacks it added before, then adds the current ones, and finally rebuilds the tree. Each
 * added element goes into the tree's element-to-index map and its list. It is then filed under its
 * resource namespace in one sub-tree and under the given id in the other. A static set holds what
 * has been added, so the next reload can take it out again.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.SearchTreeManager;
import net.minecraft.client.util.SearchTreeReloadable;
import net.minecraft.item.ItemStack;
import net.minecraft.resources.IResourceManager;
import net.minecraftforge.resource.IResourceType;
import net.minecraftforge.resource.ISelectiveResourceReloadListener;

public class SearchTreeExtender implements ISelectiveResourceReloadListener {

    /**
     * Shared across all reloads. Only elements listed here are removed by removeFromTree, so the
     * tree's own items are never touched.
     */
    private static final Set<Object> ADDED_ITEMS = Sets.newHashSet();

    @Override
    public void onResourceManagerReload(IResourceManager resourceManager, Predicate<IResourceType> resourcePredicate) {
        reloadSearchTrees();
    }

    public static void reloadSearchTrees() {
        SearchTreeReloadable<ItemStack> searchTree = (SearchTreeReloadable<ItemStack>) Minecraft.func_71410_x().func_213253_a(SearchTreeManager.field_215359_a);
        // Old entries must be dropped before re-adding, or the containsKey check would skip every
        // element added on the last reload.
        removeFromTree(searchTree, ItemStack.class);

        addToTree(searchTree, PokeBallRegistry.getAll(), pokeBall -> {
            List<Pair<String, ItemStack>> items = Lists.newArrayList(Pair.of(pokeBall.getName(), pokeBall.getBallItem()));
            // A lid is added only when the ball has one, under the ball's name plus "_lid".
            if (pokeBall.hasLid()) {
                items.add(Pair.of(pokeBall.getName() + "_lid", pokeBall.getLidItem()));
            }
            return items;
        });
        // Cards are filed under their translated name, with a stack of count 1.
        addToTree(searchTree, Cards.getAll(), card -> Collections.singletonList(Pair.of(card.getTranslatedName().getString(), card.getItemStack(1))));
        addToTree(searchTree, new ItemStack(TCGBlocks.essence_jar), "essence_jar");

        // Runs once, after every insert, so the tree is rebuilt a single time per reload.
        searchTree.func_194040_a();
    }

    public static <T> void addToTree(SearchTreeReloadable<ItemStack> searchTree, Collection<T> collection, Function<T, List<Pair<String, ItemStack>>> mapping) {
        for (T t : collection) {
            for (Pair<String, ItemStack> pair : mapping.apply(t)) {
                addToTree(searchTree, pair.getSecond(), pair.getFirst());
            }
        }
    }

    private static <T> void addToTree(SearchTreeReloadable<T> searchTree, T element, String id) {
        // An element already in the index map is skipped, so duplicates within one reload are
        // ignored.
        if (!searchTree.field_217879_e.containsKey(element)) {
            ADDED_ITEMS.add(element);

            // The index is the list size before the add, so it matches the element's position.
            // With 10 elements, the new one gets index 10 and becomes entry 10.
            int index = searchTree.field_217878_d.size();
            searchTree.field_217879_e.put(element, index);
            searchTree.field_217878_d.add(element);

            // The id is inserted once for each resource location. An element with no locations
            // enters neither sub-tree.
            searchTree.field_217877_c.apply(element).forEach(resourceLocation -> {
                searchTree.field_217875_a.func_194057_a(element, resourceLocation.func_110624_b().toLowerCase(Locale.ROOT));
                searchTree.field_217876_b.func_194057_a(element, id.toLowerCase(Locale.ROOT));
            });
        }
    }

    private static <T> void removeFromTree(SearchTreeReloadable<T> searchTree, Class<T> type) {
        Iterator<Object> iterator = ADDED_ITEMS.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Only elements of the requested type are removed and dropped from the set. Any others
            // stay tracked.
            if (type.isInstance(element)) {
                removeFromTree(searchTree, type.cast(element));
                iterator.remove();
            }
        }
    }

    /**
     * Clears only the index map and the list; the two sub-trees are left as they are.
     */
    private static <T> void removeFromTree(SearchTreeReloadable<T> searchTree, T element) {
        searchTree.field_217879_e.removeInt(element);
        searchTree.field_217878_d.remove(element);
    }
}
