/*
 * String requirement keyed "helditem", "item" or "held". The value is resolved to an item id.
 * createInstance rejects ids missing from the Forge item registry. Matching compares the registry
 * key of the held stack's item with that id, and applying replaces the held item with a new stack
 * of it.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractStringPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Matches and sets the held item by its id, e.g. "helditem:pixelmon:leftovers". An id without a
 * namespace is looked up in the pixelmon namespace.
 */
public class HeldItemRequirement extends AbstractStringPokemonRequirement {

    private static final Set<String> KEYS = Sets.newHashSet("helditem", "item", "held");
    /**
     * Passed to the string base class as the default value.
     */
    private static final String DEFAULT_VALUE = "minecraft:air";

    public HeldItemRequirement() {
        super(KEYS, DEFAULT_VALUE);
    }

    public HeldItemRequirement(String value) {
        super(KEYS, DEFAULT_VALUE, value);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, String>> createInstance(String value) {
        // The instance is built first because getItemId reads the instance's own value.
        HeldItemRequirement requirement = new HeldItemRequirement(value);
        // An id that names no item is a parse error.
        if (!ForgeRegistries.ITEMS.containsKey(requirement.getItemId())) {
            return ParseAttempt.error("Invalid held item: " + value);
        }
        return ParseAttempt.success(requirement);
    }

    private ResourceLocation getItemId() {
        // "leftovers" has no colon and resolves in the pixelmon namespace. "minecraft:apple" is
        // used as written.
        return this.value.contains(":") ? ResourceLocationHelper.of(this.value) : ResourceLocationHelper.pixelmon(this.value);
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        ResourceLocation held = ForgeRegistries.ITEMS.getKey(pixelmon.getHeldItem().m_41720_());
        // A held item with no registry key never matches.
        return held != null && held.equals(this.getItemId());
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        Item item = ForgeRegistries.ITEMS.getValue(this.getItemId());
        // When the registry returns null, the fallback stack constant is set instead of a new
        // stack.
        pixelmon.setHeldItem(item == null ? ItemStack.f_41583_ : new ItemStack(item));
    }
}
