/*
 * Describes one coin by its name, a heads texture, a tails texture and an optional artist, and
 * makes coin items from it. As with card backs, each item carries only the coin's name under
 * NBT_KEY, not its textures.
 */
package com.pixelmonmod.tcg.api.card.personalization;

import com.pixelmonmod.tcg.api.accessors.TCGItems;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The coin a player flips in duels: a picture for each side.
 */
public class Coin {
    public static final String NBT_KEY = "CoinID";

    private final String name;
    private final ResourceLocation heads;
    private final ResourceLocation tails;
    private final String ownerName;

    public Coin(String name, ResourceLocation heads, ResourceLocation tails, @Nullable String ownerName) {
        this.name = name;
        this.heads = heads;
        this.tails = tails;
        this.ownerName = ownerName;
    }

    public String getName() {
        return this.name;
    }

    public ResourceLocation getHeads() {
        return this.heads;
    }

    public ResourceLocation getTails() {
        return this.tails;
    }

    /**
     * Null when the constructor was given no artist.
     */
    @Nullable
    public String getOwnerName() {
        return this.ownerName;
    }

    public ItemStack getItemStack() {
        return this.getItemStack(1);
    }

    /**
     * The count only sets the stack size, and every item in the stack carries the same coin name.
     */
    public ItemStack getItemStack(int count) {
        ItemStack stack = new ItemStack(TCGItems.coin, count);
        stack.m_41784_().m_128359_(NBT_KEY, this.name);
        return stack;
    }
}
