/*
 * Describes one card back by its name, texture and optional artist, and makes card back items from
 * it. Each item carries only the back's name under NBT_KEY, not its texture.
 */
package com.pixelmonmod.tcg.api.card.personalization;

import com.pixelmonmod.tcg.api.accessors.TCGItems;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The picture on the back of a player's cards.
 */
public class CardBack {
    /**
     * Tag key for the back's name on each card back item that getItemStack makes.
     */
    public static final String NBT_KEY = "CardBackID";

    private final String name;
    private final ResourceLocation texture;
    private final String ownerName;

    public CardBack(String name, ResourceLocation texture, @Nullable String ownerName) {
        this.name = name;
        this.texture = texture;
        this.ownerName = ownerName;
    }

    public String getName() {
        return this.name;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    /**
     * The artist, or null for the backs that come with the game.
     */
    @Nullable
    public String getOwnerName() {
        return this.ownerName;
    }

    public ItemStack getItemStack() {
        return this.getItemStack(1);
    }

    /**
     * The count only sets the stack size, and every item in the stack carries the same name. The
     * count is not checked here.
     */
    public ItemStack getItemStack(int count) {
        ItemStack stack = new ItemStack(TCGItems.card_back, count);
        stack.m_41784_().m_128359_(NBT_KEY, this.name);
        return stack;
    }
}
